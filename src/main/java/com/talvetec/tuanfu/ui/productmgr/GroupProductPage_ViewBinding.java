/*
 * Wires GroupProductPage's fields to views under a root view and sends clicks on the add-product
 * and batch-management views to its onClick through debouncing listeners; unbind clears the fields
 * and listeners and may run only once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class GroupProductPage_ViewBinding implements Unbinder {
  private GroupProductPage target;

  private View addProductClickView;

  private View batchManagementClickView;

  /**
   * Roots the lookup at the activity's decor view, so setContentView must come first.
   */
  public GroupProductPage_ViewBinding(GroupProductPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupProductPage_ViewBinding(final GroupProductPage target, View source) {
    this.target = target;

    // Throws if the layout lacks fragment_stub or that view is not a FrameLayout.
    target.mFragmentStub = Utils.findRequiredViewAsType(source, R.id.fragment_stub, "field 'mFragmentStub'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_product, "field 'mAddProduct' and method 'onClick'");
    target.mAddProduct = Utils.castView(view, R.id.add_product, "field 'mAddProduct'", TextView.class);
    addProductClickView = view;
    // Repeat clicks that arrive before the first click has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.batch_management, "field 'mBatchManagement' and method 'onClick'");
    target.mBatchManagement = Utils.castView(view, R.id.batch_management, "field 'mBatchManagement'", TextView.class);
    batchManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupProductPage target = this.target;
    // Nulling target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentStub = null;
    target.mAddProduct = null;
    target.mBatchManagement = null;

    // Detaching the listeners keeps clicks from reaching the page after unbinding.
    addProductClickView.setOnClickListener(null);
    addProductClickView = null;
    batchManagementClickView.setOnClickListener(null);
    batchManagementClickView = null;
  }
}
