/*
 * Adds a content label, an address label and the view at view_address_top to the base binding for
 * text rows.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$TextHolder_ViewBinding extends ChatAdapterNew$BaseHolder_ViewBinding {
    private ChatAdapterNew.TextHolder holder;

    public ChatAdapterNew$TextHolder_ViewBinding(ChatAdapterNew.TextHolder textHolder, View view) {
        // The base lookups run first against the same row view.
        super(textHolder, view);
        this.holder = textHolder;
        textHolder.mLblContent = Utils.findRequiredViewAsType(view, R.id.lblContent, "field 'mLblContent'", TextView.class);
        textHolder.chatAddress = Utils.findRequiredViewAsType(view, R.id.chat_address, "field 'chatAddress'", TextView.class);
        // Untyped lookup, so any kind of View at this id is accepted.
        textHolder.viewAddressTop = Utils.findRequiredView(view, R.id.view_address_top, "field 'viewAddressTop'");
    }

    @Override
    public void unbind() {
        ChatAdapterNew.TextHolder textHolder = this.holder;
        if (textHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        textHolder.mLblContent = null;
        textHolder.chatAddress = null;
        textHolder.viewAddressTop = null;
        // Delegates last, so the base date-time and portrait are cleared after these three fields.
        super.unbind();
    }
}
