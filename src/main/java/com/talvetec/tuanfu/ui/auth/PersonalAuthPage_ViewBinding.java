/*
 * Binds PersonalAuthPage's three annotated views by ID, failing if a view is missing or of the
 * wrong type, and clears them again on unbind. The one-argument constructor looks the views up in
 * the window's decor view.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PersonalAuthPage_ViewBinding implements Unbinder {
  private PersonalAuthPage target;

  public PersonalAuthPage_ViewBinding(PersonalAuthPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAuthPage_ViewBinding(PersonalAuthPage target, View source) {
    this.target = target;

    target.stepTwoText = Utils.findRequiredViewAsType(source, R.id.step_two_text, "field 'stepTwoText'", TextView.class);
    target.bankInfoText = Utils.findRequiredViewAsType(source, R.id.bank_info_text, "field 'bankInfoText'", TextView.class);
    target.stepContent = Utils.findRequiredViewAsType(source, R.id.step_content, "field 'stepContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PersonalAuthPage target = this.target;
    // target is cleared on the first unbind, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepTwoText = null;
    target.bankInfoText = null;
    target.stepContent = null;
  }
}
