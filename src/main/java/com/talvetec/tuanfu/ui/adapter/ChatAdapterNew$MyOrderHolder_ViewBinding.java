/*
 * Adds a send-status image and a read-receipt label to the order-row binding, making nine fields
 * with the order's five and the base two.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$MyOrderHolder_ViewBinding extends ChatAdapterNew$OrderHolder_ViewBinding {
    private ChatAdapterNew.MyOrderHolder holder;

    public ChatAdapterNew$MyOrderHolder_ViewBinding(ChatAdapterNew.MyOrderHolder myOrderHolder, View view) {
        // Order and base lookups complete first; a missing order view throws before these two are
        // tried.
        super(myOrderHolder, view);
        this.holder = myOrderHolder;
        myOrderHolder.mImgSendStatus = Utils.findRequiredViewAsType(view, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        myOrderHolder.mLblReadReceipt = Utils.findRequiredViewAsType(view, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.MyOrderHolder myOrderHolder = this.holder;
        if (myOrderHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        myOrderHolder.mImgSendStatus = null;
        myOrderHolder.mLblReadReceipt = null;
        // Clears the five order fields and then the base two after these.
        super.unbind();
    }
}
