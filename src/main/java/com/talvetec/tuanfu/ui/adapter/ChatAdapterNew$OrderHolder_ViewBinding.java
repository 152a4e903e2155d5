/*
 * Binds an order row's message, type, price and second message labels plus the order layout on top
 * of the base two views. Unbind clears these five first, then the base.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$OrderHolder_ViewBinding extends ChatAdapterNew$BaseHolder_ViewBinding {
    private ChatAdapterNew.OrderHolder holder;

    public ChatAdapterNew$OrderHolder_ViewBinding(ChatAdapterNew.OrderHolder orderHolder, View view) {
        // Chaining first means a row view without the base date-time or portrait fails before any
        // order lookup.
        super(orderHolder, view);
        this.holder = orderHolder;
        orderHolder.mLblOrderMessage = Utils.findRequiredViewAsType(view, R.id.lblOrderMessage, "field 'mLblOrderMessage'", TextView.class);
        orderHolder.mLblOrderType = Utils.findRequiredViewAsType(view, R.id.lblOrderType, "field 'mLblOrderType'", TextView.class);
        orderHolder.mLblPrice = Utils.findRequiredViewAsType(view, R.id.lblPrice, "field 'mLblPrice'", TextView.class);
        orderHolder.mLblMessage = Utils.findRequiredViewAsType(view, R.id.lblMessage, "field 'mLblMessage'", TextView.class);
        // Must be a LinearLayout or a subclass; any other type makes the lookup throw.
        orderHolder.mLayoutChatOrder = Utils.findRequiredViewAsType(view, R.id.layoutChatOrder, "field 'mLayoutChatOrder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.OrderHolder orderHolder = this.holder;
        if (orderHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first turns any later unbind on this object into the exception
        // above.
        this.holder = null;
        orderHolder.mLblOrderMessage = null;
        orderHolder.mLblOrderType = null;
        orderHolder.mLblPrice = null;
        orderHolder.mLblMessage = null;
        orderHolder.mLayoutChatOrder = null;
        super.unbind();
    }
}
