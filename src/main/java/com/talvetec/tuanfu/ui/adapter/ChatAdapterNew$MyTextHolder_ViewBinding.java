/*
 * Adds a send-status image and a read-receipt label to the text-row binding, making seven fields
 * with the text row's three and the base two.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$MyTextHolder_ViewBinding extends ChatAdapterNew$TextHolder_ViewBinding {
    private ChatAdapterNew.MyTextHolder holder;

    public ChatAdapterNew$MyTextHolder_ViewBinding(ChatAdapterNew.MyTextHolder myTextHolder, View view) {
        // Text and base lookups complete first; a missing parent view throws before these two are
        // tried.
        super(myTextHolder, view);
        this.holder = myTextHolder;
        myTextHolder.mImgSendStatus = Utils.findRequiredViewAsType(view, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        myTextHolder.mLblReadReceipt = Utils.findRequiredViewAsType(view, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.MyTextHolder myTextHolder = this.holder;
        if (myTextHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        myTextHolder.mImgSendStatus = null;
        myTextHolder.mLblReadReceipt = null;
        // Clears the three text fields and then the base two after these.
        super.unbind();
    }
}
