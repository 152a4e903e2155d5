/*
 * Connects ChatMorePage's annotated view fields to views in its layout, and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one looks up each id
 * under source and assigns the view to the matching public field. unbind nulls every field the
 * constructor set and may run only once.
 */
package com.talvetec.tuanfu.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatMorePage_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the guard against a second call.
     */
    private ChatMorePage target;

    public ChatMorePage_ViewBinding(ChatMorePage target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatMorePage_ViewBinding(ChatMorePage target, View source) {
        this.target = target;

        // Fails when the id is absent or the view has another type; the quoted text names the
        // field in that error.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
        target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
        target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
        target.imgUserAuth = Utils.findRequiredViewAsType(source, R.id.imgUserAuth, "field 'imgUserAuth'", ImageView.class);
        target.imgRole = Utils.findRequiredViewAsType(source, R.id.imgRole, "field 'imgRole'", ImageView.class);
        // viewStore and viewUserInfo are typed View, so no cast is needed.
        target.viewStore = Utils.findRequiredView(source, R.id.layoutStore, "field 'viewStore'");
        target.imgChatTop = Utils.findRequiredViewAsType(source, R.id.imgChatTop, "field 'imgChatTop'", ImageView.class);
        target.lblReport = Utils.findRequiredViewAsType(source, R.id.lblReport, "field 'lblReport'", TextView.class);
        target.viewUserInfo = Utils.findRequiredView(source, R.id.layoutUserInfo, "field 'viewUserInfo'");
        target.textMargin = Utils.findRequiredViewAsType(source,R.id.text_margin,"field 'textMargin'",TextView.class);
    }

    @Override
    public void unbind() {
        ChatMorePage target = this.target;
        // A second unbind throws here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each field the constructor assigned. A new binding needs an entry in both places
        // plus its @BindView field.
        target.imgHead = null;
        target.lblName = null;
        target.imgDeposit = null;
        target.imgLevel = null;
        target.imgUserAuth = null;
        target.imgRole = null;
        target.viewStore = null;
        target.imgChatTop = null;
        target.lblReport = null;
        target.viewUserInfo = null;
        target.textMargin = null;
    }
}
