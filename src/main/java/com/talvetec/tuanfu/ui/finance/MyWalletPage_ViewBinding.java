/*
 * Binds MyWalletPage's quick-receipt entry and its badge into the page's fields and sends a click
 * on the entry to onViewClicked. unbind clears both fields and removes the listener, and it throws
 * if run twice. ButterKnife.bind(activity) reaches the one-argument constructor, which searches
 * the window's decor view.
 */
package com.talvetec.tuanfu.ui.finance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class MyWalletPage_ViewBinding implements Unbinder {
  private MyWalletPage target;

  private View viewLayoutQuickReceipted;

  public MyWalletPage_ViewBinding(MyWalletPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletPage_ViewBinding(final MyWalletPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutQuickReceipted, "field 'layoutQuickReceipted' and method 'onViewClicked'");
    target.layoutQuickReceipted = Utils.castView(view, R.id.layoutQuickReceipted, "field 'layoutQuickReceipted'", LinearLayout.class);
    viewLayoutQuickReceipted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The badge gets no listener, so only the entry needs a private copy for unbind.
    target.viewNewQuickReceipted = Utils.findRequiredView(source, R.id.viewNewQuickReceipted, "field 'viewNewQuickReceipted'");
  }

  @Override
  public void unbind() {
    MyWalletPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutQuickReceipted = null;
    target.viewNewQuickReceipted = null;

    viewLayoutQuickReceipted.setOnClickListener(null);
    viewLayoutQuickReceipted = null;
  }
}
