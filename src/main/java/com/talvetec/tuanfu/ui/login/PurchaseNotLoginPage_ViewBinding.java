/*
 * Binds PurchaseNotLoginPage's close field to the close view and sends its clicks to the page's
 * onClick, which takes no arguments. unbind clears the field and the listener and throws if it is
 * called twice.
 */
package com.talvetec.tuanfu.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseNotLoginPage_ViewBinding implements Unbinder {
  private PurchaseNotLoginPage target;

  private View closeView;

  public PurchaseNotLoginPage_ViewBinding(PurchaseNotLoginPage target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseNotLoginPage_ViewBinding(final PurchaseNotLoginPage target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no close view; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on because the page's handler takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseNotLoginPage target = this.target;
    // Guards against a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;

    // Detaching the listener stops the view from keeping the page reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
