/*
 * Connects LoginByQrCodePage to its layout by finding the secure_tip, login_bt and cancel_login
 * views and assigning them to its fields. Clicks on both buttons go to target.onClick with the
 * clicked view, which the page tells apart by id. unbind reverses this by clearing the fields and
 * listeners, and it can run only once.
 */
package com.talvetec.tuanfu.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class LoginByQrCodePage_ViewBinding implements Unbinder {
  private LoginByQrCodePage target;

  private View loginBtView;

  private View cancelLoginView;

  public LoginByQrCodePage_ViewBinding(LoginByQrCodePage target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginByQrCodePage_ViewBinding(final LoginByQrCodePage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // in that error.
    target.secureTip = Utils.findRequiredViewAsType(source, R.id.secure_tip, "field 'secureTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
    target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", TextView.class);
    loginBtView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_login, "field 'cancelLogin' and method 'onClick'");
    target.cancelLogin = Utils.castView(view, R.id.cancel_login, "field 'cancelLogin'", TextView.class);
    cancelLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByQrCodePage target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secureTip = null;
    target.loginBt = null;
    target.cancelLogin = null;

    // Clearing the listeners stops the views from holding a reference to the page after unbind.
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    cancelLoginView.setOnClickListener(null);
    cancelLoginView = null;
  }
}
