/*
 * Connects GroupNewToPage's annotated fields to views found under a root view and forwards clicks
 * on the cancel, confirm and add-row views to its onClick; ButterKnife.bind in the page finds this
 * class by its name. The btnBack and add_tag views are only stored as fields here, because the
 * page sets their listeners itself in onCreate. unbind reverses all of this and may run only once.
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

public class GroupNewToPage_ViewBinding implements Unbinder {
  private GroupNewToPage target;

  private View cancelClickView;

  private View sureClickView;

  private View addOneClassClickView;

  /**
   * Uses the activity's decor view as root, so the content view must already be set; the page
   * calls bind right after setContentView.
   */
  public GroupNewToPage_ViewBinding(GroupNewToPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupNewToPage_ViewBinding(final GroupNewToPage target, View source) {
    this.target = target;

    // Throws an exception that includes this description when the id is missing from the layout or
    // the view has another type.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'mLblTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_one_class, "field 'addOneClass' and method 'onClick'");
    target.addOneClass = Utils.castView(view, R.id.add_one_class, "field 'addOneClass'", LinearLayout.class);
    addOneClassClickView = view;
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
    GroupNewToPage target = this.target;
    // A second unbind throws here, because target is cleared just below on the first call.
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

    // Removing the listeners stops clicks from reaching the page after unbinding.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    addOneClassClickView.setOnClickListener(null);
    addOneClassClickView = null;
  }
}
