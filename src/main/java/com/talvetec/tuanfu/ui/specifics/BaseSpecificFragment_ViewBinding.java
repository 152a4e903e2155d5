/*
 * Binding class in ButterKnife's generated form for BaseSpecificFragment. It finds the two copy
 * views, attaches debounced click listeners that forward to onViewClicked, and keeps the views so
 * unbind can remove those listeners.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class BaseSpecificFragment_ViewBinding implements Unbinder {
  private BaseSpecificFragment target;

  /**
   * Held only so unbind can detach their listeners.
   */
  private View serialNumberCopyView;

  private View articleNumberCopyView;

  public BaseSpecificFragment_ViewBinding(final BaseSpecificFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_serial_number_copy, "method 'onViewClicked'");
    serialNumberCopyView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled, so a double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_article_number_copy, "method 'onViewClicked'");
    articleNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here; otherwise the listeners are removed and the references dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    serialNumberCopyView.setOnClickListener(null);
    serialNumberCopyView = null;
    articleNumberCopyView.setOnClickListener(null);
    articleNumberCopyView = null;
  }
}
