/*
 * Wires the child views of a ClearEditText into its fields and clears them again on unbind. The
 * constructor looks up each view by id under the source view, and unbind nulls the same fields.
 * Unbind may run only once, because clearing the stored target marks the binding as spent and a
 * second call throws.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ClearEditText_ViewBinding implements Unbinder {
  private ClearEditText target;

  public ClearEditText_ViewBinding(ClearEditText target) {
    // The target is itself the view tree to search, so its own children are looked up.
    this(target, target);
  }

  public ClearEditText_ViewBinding(ClearEditText target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SeparatorEditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ClearEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivClear = null;
    target.ivEye = null;
    target.ll = null;
    target.line = null;
  }
}
