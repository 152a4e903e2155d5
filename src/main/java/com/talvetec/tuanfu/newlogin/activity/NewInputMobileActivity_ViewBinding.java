/*
 * Wires the six views of NewInputMobileActivity's layout into its fields, including the
 * ClearEditText and CustomerServiceTextView widgets, and clears them on unbind. Lookups start from
 * the window's decor view unless a root is passed. A missing id or a view of another type fails
 * construction, and a second unbind throws.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;
import com.talvetec.tuanfu.newlogin.view.CustomerServiceTextView;

public class NewInputMobileActivity_ViewBinding implements Unbinder {
  private NewInputMobileActivity target;

  public NewInputMobileActivity_ViewBinding(NewInputMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewInputMobileActivity_ViewBinding(NewInputMobileActivity target, View source) {
    this.target = target;

    // The typed lookup requires et_mobile to be a ClearEditText, because the activity calls its
    // getContent method when requesting a code.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.btMobile = Utils.findRequiredViewAsType(source, R.id.bt_mobile, "field 'btMobile'", CustomerServiceTextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.ivCheckProtocol = Utils.findRequiredViewAsType(source, R.id.iv_check_protocol, "field 'ivCheckProtocol'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInputMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting each field drops the activity's hold on the views once the layout is torn down.
    target.etMobile = null;
    target.tvGetCode = null;
    target.btMobile = null;
    target.tvProtocol = null;
    target.ivCheckProtocol = null;
    target.tvDesc = null;
  }
}
