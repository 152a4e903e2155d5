/*
 * Extends the link-row binding with a send-status image and a read-receipt label, for fourteen
 * bound fields in all.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$MyLinkHolder_ViewBinding extends ChatAdapterNew$LinkHolder_ViewBinding {
    private ChatAdapterNew.MyLinkHolder holder;

    public ChatAdapterNew$MyLinkHolder_ViewBinding(ChatAdapterNew.MyLinkHolder myLinkHolder, View view) {
        // Link and base views are resolved first, against the same row view that is passed down
        // here.
        super(myLinkHolder, view);
        this.holder = myLinkHolder;
        myLinkHolder.mImgSendStatus = Utils.findRequiredViewAsType(view, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        myLinkHolder.mLblReadReceipt = Utils.findRequiredViewAsType(view, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.MyLinkHolder myLinkHolder = this.holder;
        if (myLinkHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before the two fields below, so a repeat call fails at the check without
        // touching any field.
        this.holder = null;
        myLinkHolder.mImgSendStatus = null;
        myLinkHolder.mLblReadReceipt = null;
        super.unbind();
    }
}
