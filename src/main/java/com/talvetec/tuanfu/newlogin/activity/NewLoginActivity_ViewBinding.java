/*
 * Generated-style ButterKnife binding for NewLoginActivity. The constructor looks up each of the
 * eight bound views by id in the source view and assigns it to the matching activity field. unbind
 * clears all eight fields, and it may run only once.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;

public class NewLoginActivity_ViewBinding implements Unbinder {
    private NewLoginActivity target;

    public NewLoginActivity_ViewBinding(NewLoginActivity target) {
        // With no explicit source, views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws, naming the field in the given description,
        // when the id is missing or the view has the wrong type.
        target.vWx = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'vWx'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivCheckDesc = Utils.findRequiredViewAsType(source, R.id.iv_check_desc, "field 'ivCheckDesc'", ImageView.class);
        target.tvReg = Utils.findRequiredViewAsType(source, R.id.tv_reg, "field 'tvReg'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        NewLoginActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, which is what makes a repeat call
        // throw.
        this.target = null;

        target.vWx = null;
        target.tvDesc = null;
        target.ivCheckDesc = null;
        target.tvReg = null;
        target.etMobile = null;
        target.etCode = null;
        target.tvCode = null;
        target.tvLogin = null;
    }
}
