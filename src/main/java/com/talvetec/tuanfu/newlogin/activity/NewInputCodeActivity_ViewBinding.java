/*
 * Wires the six views of NewInputCodeActivity's layout into its fields and clears them on unbind.
 * Lookups start from the window's decor view unless a root is passed. A missing id or a view of
 * the wrong type fails construction, and a second unbind throws.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class NewInputCodeActivity_ViewBinding implements Unbinder {
  private NewInputCodeActivity target;

  public NewInputCodeActivity_ViewBinding(NewInputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewInputCodeActivity_ViewBinding(NewInputCodeActivity target, View source) {
    this.target = target;

    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // lineTime and lineCode are bound as plain Views with no type check, because the activity
    // declares them as View.
    target.lineTime = Utils.findRequiredView(source, R.id.line_time, "field 'lineTime'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this binding single-use.
    this.target = null;

    target.tvMobile = null;
    target.etCode = null;
    target.lineTime = null;
    target.tvTime = null;
    target.lineCode = null;
    target.tvCommit = null;
  }
}
