/*
 * Assigns GroupToPage's annotated fields to views found under a source view and sends clicks on
 * cancel, sure and add_one_class to its onClick. The one-argument constructor uses the window's
 * decor view as the source. unbind nulls the fields, detaches the listeners, and can succeed only
 * once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class GroupToPage_ViewBinding implements Unbinder {
  private GroupToPage target;

  private View cancelView;
  private View sureView;
  private View addOneClassView;

  public GroupToPage_ViewBinding(GroupToPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupToPage_ViewBinding(final GroupToPage target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'mLblTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    // Kept so unbind can still detach this listener after target's fields are nulled.
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which forwards the
    // view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_one_class, "field 'addOneClass' and method 'onClick'");
    target.addOneClass = Utils.castView(view, R.id.add_one_class, "field 'addOneClass'", LinearLayout.class);
    addOneClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupToPage target = this.target;
    // A second call fails here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mLblTitle = null;
    target.mTitleLayout = null;
    target.mRecycleList = null;
    target.mCancel = null;
    target.mSure = null;
    target.layoutNoData = null;
    target.addOneClass = null;
    target.addTag = null;

    // Detaching the listeners stops the views from keeping target reachable through the captured
    // reference.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    addOneClassView.setOnClickListener(null);
    addOneClassView = null;
  }
}
