/*
 * Binds AuthingPage's four TextView fields to views under a root view. Clicks on the two help
 * labels and the phone label go to the page's onClick through debouncing listeners, and unbind
 * undoes all of it exactly once.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AuthingPage_ViewBinding implements Unbinder {
  private AuthingPage target;

  private View helpPrepareView;
  private View helpDiffView;
  private View servicePhoneView;

  public AuthingPage_ViewBinding(AuthingPage target) {
    // Uses the window's decor view as the root, so the layout must already be set, as AuthingPage
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AuthingPage_ViewBinding(final AuthingPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.help_prepare, "field 'helpPrepare' and method 'onClick'");
    target.helpPrepare = Utils.castView(view, R.id.help_prepare, "field 'helpPrepare'", TextView.class);
    helpPrepareView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next turn, so a
    // double tap does not dispatch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_diff, "field 'helpDiff' and method 'onClick'");
    target.helpDiff = Utils.castView(view, R.id.help_diff, "field 'helpDiff'", TextView.class);
    helpDiffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone, "field 'servicePhone' and method 'onClick'");
    target.servicePhone = Utils.castView(view, R.id.service_phone, "field 'servicePhone'", TextView.class);
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.text_audit = Utils.findRequiredViewAsType(source, R.id.text_audit, "field 'text_audit'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthingPage target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpPrepare = null;
    target.helpDiff = null;
    target.servicePhone = null;
    target.text_audit = null;

    // The listeners are cleared so the views no longer reach the page through target.
    helpPrepareView.setOnClickListener(null);
    helpPrepareView = null;
    helpDiffView.setOnClickListener(null);
    helpDiffView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
  }
}
