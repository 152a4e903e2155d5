/*
 * Adds a send-status image and a read-receipt label to the offer-row binding, making thirteen
 * fields with the offer's nine and the base two.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$MyOfferHolder_ViewBinding extends ChatAdapterNew$OfferHolder_ViewBinding {
    private ChatAdapterNew.MyOfferHolder holder;

    public ChatAdapterNew$MyOfferHolder_ViewBinding(ChatAdapterNew.MyOfferHolder myOfferHolder, View view) {
        // Offer and base lookups complete first; a missing offer view throws before these two are
        // tried.
        super(myOfferHolder, view);
        this.holder = myOfferHolder;
        myOfferHolder.mImgSendStatus = Utils.findRequiredViewAsType(view, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        myOfferHolder.mLblReadReceipt = Utils.findRequiredViewAsType(view, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.MyOfferHolder myOfferHolder = this.holder;
        if (myOfferHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        myOfferHolder.mImgSendStatus = null;
        myOfferHolder.mLblReadReceipt = null;
        // Clears the nine offer fields and then the base two after these.
        super.unbind();
    }
}
