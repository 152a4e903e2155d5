/*
 * ButterKnife binding for ClearEditNameText. It finds five child views by id inside the view
 * itself and assigns them to its fields; line is bound as a plain View. unbind nulls them all and
 * may run only once.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ClearEditNameText_ViewBinding implements Unbinder {
  private ClearEditNameText target;

  public ClearEditNameText_ViewBinding(ClearEditNameText target) {
    // The compound view is its own source, so lookups search the children it inflated.
    this(target, target);
  }

  public ClearEditNameText_ViewBinding(ClearEditNameText target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SeparatorEditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ClearEditNameText target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivClear = null;
    target.ivEye = null;
    target.ll = null;
    target.line = null;
  }
}
