/*
 * Connects the five clickable header views of the purchase home screen to the fragment's single
 * onClick handler, keeping a reference to each view. The constructor finds each required view in
 * the given root and installs a debouncing listener that forwards the clicked view. unbind removes
 * all five listeners and drops the references, and can run only once per binding.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ProductHomeFragment target;

  /**
   * Each view is kept only so unbind can detach its listener.
   */
  private View layoutSearchView;

  private View textHaveOrderView;

  private View tvAddView;

  private View tvSubcribeView;

  private View tvSubcribeTipView;

  /**
   * All five views route to target.onClick through DebouncingOnClickListener, so a tap arriving
   * before the previous one is processed is ignored.
   */
  public ProductHomeFragment_ViewBinding(final ProductHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, naming the onClick method in the
    // message.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_have_order, "method 'onClick'");
    textHaveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subcribe, "method 'onClick'");
    tvSubcribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subcribe_tip, "method 'onClick'");
    tvSubcribeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing listeners stops the released views from calling back into the fragment.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    textHaveOrderView.setOnClickListener(null);
    textHaveOrderView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSubcribeView.setOnClickListener(null);
    tvSubcribeView = null;
    tvSubcribeTipView.setOnClickListener(null);
    tvSubcribeTipView = null;
  }
}
