/*
 * Binds the step_content FrameLayout of an EnterpriseAuthPage into its stepContent field and
 * clears it again on unbind.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EnterpriseAuthPage_ViewBinding implements Unbinder {
  private EnterpriseAuthPage target;

  public EnterpriseAuthPage_ViewBinding(EnterpriseAuthPage target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseAuthPage_ViewBinding(EnterpriseAuthPage target, View source) {
    this.target = target;

    target.stepContent = Utils.findRequiredViewAsType(source, R.id.step_content, "field 'stepContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseAuthPage target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepContent = null;
  }
}
