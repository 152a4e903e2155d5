/*
 * Connects MyProductManagerPage's annotated fields to views found by id under a source view.
 * Clicks on the five clickable views are routed to target.onClick through debounced listeners. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls every bound
 * field and detaches the listeners, and it can run only once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvetec.common.widget.SwipeControlViewPager;
import com.talvetec.tuanfu.R;

/**
 * Keeps the clickable views in their own fields, so unbind can still clear their listeners after
 * the target's fields are nulled.
 */
public class MyProductManagerPage_ViewBinding implements Unbinder {
  private MyProductManagerPage target;

  private View viewBtnBack;

  private View viewBatchManagement;

  private View viewAddProduct;

  private View viewSearchProduct;

  private View viewSellRecoSwitch;

  /**
   * The activity's content must already be set, since the views are searched for under the decor
   * view.
   */
  public MyProductManagerPage_ViewBinding(MyProductManagerPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProductManagerPage_ViewBinding(final MyProductManagerPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled, so doClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'mLblTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", SwipeControlViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_product, "field 'mAddProduct' and method 'onClick'");
    target.mAddProduct = Utils.castView(view, R.id.add_product, "field 'mAddProduct'", TextView.class);
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.batch_management, "field 'mBatchManagement' and method 'onClick'");
    target.mBatchManagement = Utils.castView(view, R.id.batch_management, "field 'mBatchManagement'", TextView.class);
    viewBatchManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_product, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.search_product, "field 'mSearchBtn'", ImageView.class);
    viewSearchProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sell_reco_switch, "field 'mSellSwitch' and method 'onClick'");
    // mSellSwitch is declared as a plain View, so it is assigned without a cast.
    target.mSellSwitch = view;
    viewSellRecoSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyProductManagerPage target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mLblTitle = null;
    target.mTitleLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAddProduct = null;
    target.mBatchManagement = null;
    target.mSearchBtn = null;
    target.mCategory = null;
    target.mSellSwitch = null;

    // Removing the listeners stops the views from keeping the page reachable through the anonymous
    // listeners, which capture target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
    viewBatchManagement.setOnClickListener(null);
    viewBatchManagement = null;
    viewSearchProduct.setOnClickListener(null);
    viewSearchProduct = null;
    viewSellRecoSwitch.setOnClickListener(null);
    viewSellRecoSwitch = null;
  }
}
