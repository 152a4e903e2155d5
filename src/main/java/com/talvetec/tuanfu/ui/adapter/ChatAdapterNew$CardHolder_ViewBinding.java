/*
 * Extends the base binding for card rows with seven views: a link image and title, a deposit
 * image, a role-and-level container, and role, auth and level images. The base views are bound
 * first and cleared last.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$CardHolder_ViewBinding extends ChatAdapterNew$BaseHolder_ViewBinding {
    private ChatAdapterNew.CardHolder holder;

    public ChatAdapterNew$CardHolder_ViewBinding(ChatAdapterNew.CardHolder cardHolder, View view) {
        // Runs the base lookups first; if one of them throws, none of the card fields are
        // attempted.
        super(cardHolder, view);
        this.holder = cardHolder;
        cardHolder.mImgLink = Utils.findRequiredViewAsType(view, R.id.imgLink, "field 'mImgLink'", ImageView.class);
        cardHolder.mLblLinkTitle = Utils.findRequiredViewAsType(view, R.id.lblLinkTitle, "field 'mLblLinkTitle'", TextView.class);
        cardHolder.imgDeposit = Utils.findRequiredViewAsType(view, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
        // Plain View lookup with no cast, so any view type at layoutRoleLevel is accepted.
        cardHolder.mViewRoleLevel = Utils.findRequiredView(view, R.id.layoutRoleLevel, "field 'mViewRoleLevel'");
        cardHolder.mImgRole = Utils.findRequiredViewAsType(view, R.id.imgRole, "field 'mImgRole'", ImageView.class);
        cardHolder.mImgAuth = Utils.findRequiredViewAsType(view, R.id.imgAuth, "field 'mImgAuth'", ImageView.class);
        cardHolder.mImgLevel = Utils.findRequiredViewAsType(view, R.id.imgLevel, "field 'mImgLevel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.CardHolder cardHolder = this.holder;
        if (cardHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each binding level keeps and nulls its own private holder reference, so the check above
        // guards only this level.
        this.holder = null;
        cardHolder.mImgLink = null;
        cardHolder.mLblLinkTitle = null;
        cardHolder.imgDeposit = null;
        cardHolder.mViewRoleLevel = null;
        cardHolder.mImgRole = null;
        cardHolder.mImgAuth = null;
        cardHolder.mImgLevel = null;
        super.unbind();
    }
}
