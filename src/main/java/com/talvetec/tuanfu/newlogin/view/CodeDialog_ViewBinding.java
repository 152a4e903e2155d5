/*
 * Binds the six views of the code dialog's layout into its fields by id and clears them on unbind.
 * Each lookup requires the view to exist with the expected type. Unbind clears the stored target
 * first, so a second call throws instead of nulling the fields again.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CodeDialog_ViewBinding implements Unbinder {
  private CodeDialog target;

  public CodeDialog_ViewBinding(CodeDialog target) {
    // A dialog is not a view, so the search starts at its window's decor view. That view must
    // already hold the dialog layout, as it does after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CodeDialog_ViewBinding(CodeDialog target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.vBack = Utils.findRequiredViewAsType(source, R.id.v_back, "field 'vBack'", FrameLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.vCode = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'vCode'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.vBack = null;
    target.et = null;
    target.iv = null;
    target.vCode = null;
    target.tvDesc = null;
  }
}
