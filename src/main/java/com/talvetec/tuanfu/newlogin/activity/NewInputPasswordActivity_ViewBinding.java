/*
 * ButterKnife view binding for NewInputPasswordActivity. The constructor assigns the password
 * label, the input field and the completion button from the source tree. unbind nulls them, and a
 * second call throws IllegalStateException.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;

public class NewInputPasswordActivity_ViewBinding implements Unbinder {
  private NewInputPasswordActivity target;

  public NewInputPasswordActivity_ViewBinding(NewInputPasswordActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NewInputPasswordActivity_ViewBinding(NewInputPasswordActivity target, View source) {
    this.target = target;

    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInputPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.tvPassword = null;
    target.etPassword = null;
    target.tvComplete = null;
  }
}
