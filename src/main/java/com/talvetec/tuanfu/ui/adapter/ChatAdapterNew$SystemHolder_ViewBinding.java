/*
 * Binds a system-message row, a content label plus a tip container and its text, without the base
 * date-time and portrait, because this class implements Unbinder directly instead of extending the
 * base binding.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$SystemHolder_ViewBinding implements Unbinder {
    private ChatAdapterNew.SystemHolder holder;

    public ChatAdapterNew$SystemHolder_ViewBinding(ChatAdapterNew.SystemHolder systemHolder, View view) {
        this.holder = systemHolder;
        // Shares the lblContent id with the text-row binding; each binding resolves it within its
        // own row view.
        systemHolder.mLblContent = Utils.findRequiredViewAsType(view, R.id.lblContent, "field 'mLblContent'", TextView.class);
        systemHolder.llTipContent = Utils.findRequiredViewAsType(view, R.id.ll_tip, "field 'llTipContent'", LinearLayoutCompat.class);
        systemHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_tip_content, "field 'tvContent'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.SystemHolder systemHolder = this.holder;
        if (systemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // There is no super call here, so unbind ends after these three fields.
        this.holder = null;
        systemHolder.mLblContent = null;
        systemHolder.llTipContent = null;
        systemHolder.tvContent = null;
    }
}
