/*
 * Copies a date-time label and a portrait image out of a row view into a holder's fields, and
 * clears them in unbind; the stored holder shows whether the bindings are live.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$BaseHolder_ViewBinding implements Unbinder {
    private ChatAdapterNew.BaseHolder holder;

    public ChatAdapterNew$BaseHolder_ViewBinding(ChatAdapterNew.BaseHolder baseHolder, View view) {
        this.holder = baseHolder;
        // Throws if the id is absent or the view has the wrong type; the quoted text names the
        // field in that error.
        baseHolder.mLblDatetime = Utils.findRequiredViewAsType(view, R.id.lblDatetime, "field 'mLblDatetime'", TextView.class);
        baseHolder.mImgPortrait = Utils.findRequiredViewAsType(view, R.id.imgPortrait, "field 'mImgPortrait'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.BaseHolder baseHolder = this.holder;
        // A second unbind finds null here and fails instead of clearing the fields twice.
        if (baseHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        baseHolder.mLblDatetime = null;
        baseHolder.mImgPortrait = null;
    }
}
