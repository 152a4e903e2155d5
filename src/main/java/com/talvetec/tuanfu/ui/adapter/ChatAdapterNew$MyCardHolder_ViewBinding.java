/*
 * Adds a send-status image and a read-receipt label on top of the card binding's nine views.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$MyCardHolder_ViewBinding extends ChatAdapterNew$CardHolder_ViewBinding {
    private ChatAdapterNew.MyCardHolder holder;

    public ChatAdapterNew$MyCardHolder_ViewBinding(ChatAdapterNew.MyCardHolder myCardHolder, View view) {
        // Runs the card and base lookups first, so all nine inherited fields are set before these
        // two.
        super(myCardHolder, view);
        this.holder = myCardHolder;
        myCardHolder.mImgSendStatus = Utils.findRequiredViewAsType(view, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        myCardHolder.mLblReadReceipt = Utils.findRequiredViewAsType(view, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.MyCardHolder myCardHolder = this.holder;
        if (myCardHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        myCardHolder.mImgSendStatus = null;
        myCardHolder.mLblReadReceipt = null;
        // Unwinds through the card unbind and then the base unbind, nulling eleven fields in total
        // across the chain.
        super.unbind();
    }
}
