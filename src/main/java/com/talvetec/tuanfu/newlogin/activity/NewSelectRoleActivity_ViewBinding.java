/*
 * ButterKnife binding for NewSelectRoleActivity. It assigns the buyer, seller and back image views
 * from the source view by id. unbind nulls them and may be called only once.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class NewSelectRoleActivity_ViewBinding implements Unbinder {
    private NewSelectRoleActivity target;

    public NewSelectRoleActivity_ViewBinding(NewSelectRoleActivity target) {
        // Uses the window's decor view as the place to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public NewSelectRoleActivity_ViewBinding(NewSelectRoleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when a view is missing or is not an
        // ImageView.
        target.ivBuyer = Utils.findRequiredViewAsType(source, R.id.iv_buyer, "field 'ivBuyer'", ImageView.class);
        target.ivSeller = Utils.findRequiredViewAsType(source, R.id.iv_seller, "field 'ivSeller'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewSelectRoleActivity target = this.target;
        // A repeated unbind throws because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBuyer = null;
        target.ivSeller = null;
        target.ivBack = null;
    }
}
