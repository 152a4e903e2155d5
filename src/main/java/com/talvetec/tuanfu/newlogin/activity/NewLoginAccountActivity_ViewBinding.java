/*
 * ButterKnife view binding for NewLoginAccountActivity. The constructor finds the mobile and
 * password fields and the login and forgot-password views in the source tree and assigns them to
 * the activity. unbind nulls all four fields, and once cleared a further call throws.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;

public class NewLoginAccountActivity_ViewBinding implements Unbinder {
  private NewLoginAccountActivity target;

  public NewLoginAccountActivity_ViewBinding(NewLoginAccountActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginAccountActivity_ViewBinding(NewLoginAccountActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is absent from the layout or has
    // another view type.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    NewLoginAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields means a second unbind throws instead of
    // running silently.
    this.target = null;

    target.etMobile = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvForgetPwd = null;
  }
}
