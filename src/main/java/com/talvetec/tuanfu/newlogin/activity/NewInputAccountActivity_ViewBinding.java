/*
 * Looks up fourteen views by id under a root view and stores each one in the matching field of
 * NewInputAccountActivity; unbind later sets the same fields back to null. The single-argument
 * constructor takes the window's decor view as that root, so it works only after the activity has
 * its content view.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class NewInputAccountActivity_ViewBinding implements Unbinder {
  private NewInputAccountActivity target;

  public NewInputAccountActivity_ViewBinding(NewInputAccountActivity target) {
    // Delegates with the decor view, which holds the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NewInputAccountActivity_ViewBinding(NewInputAccountActivity target, View source) {
    this.target = target;

    // Fails with an exception whose message names the field when the id is missing or the view has
    // another type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", EditText.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.etContacter = Utils.findRequiredViewAsType(source, R.id.et_contacter, "field 'etContacter'", EditText.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // Bound as TextView, matching the field's declared type, even though the id reads like an edit
    // field.
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", TextView.class);
    target.vPosition = Utils.findRequiredViewAsType(source, R.id.v_position, "field 'vPosition'", LinearLayout.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInputAccountActivity target = this.target;
    // A second unbind throws; target is cleared first so this binding stops referencing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvShop = null;
    target.etShop = null;
    target.tvContacter = null;
    target.etContacter = null;
    target.tvPosition = null;
    target.etPosition = null;
    target.vPosition = null;
    target.tvMail = null;
    target.etMail = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvProtocol = null;
    target.tvNext = null;
  }
}
