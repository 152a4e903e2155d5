/*
 * Connects BatchManagerPage's view fields to the views found under a root view, and routes clicks
 * on the delete, shelve and move-to layouts to the page's onClick through debouncing listeners.
 * The single-argument constructor uses the activity's decor view as the search root. unbind clears
 * every field and listener and may run only once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class BatchManagerPage_ViewBinding implements Unbinder {
  private BatchManagerPage target;

  private View viewDelLayout;

  private View viewGroupToLayout;

  private View viewOffShelvesLayout;

  public BatchManagerPage_ViewBinding(BatchManagerPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchManagerPage_ViewBinding(final BatchManagerPage target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the view is missing or has the
    // wrong type.
    target.mShelvesOnOff = Utils.findRequiredViewAsType(source, R.id.shelve_on_off, "field 'mShelvesOnOff'", TextView.class);
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.del_layout, "field 'mDelLayout' and method 'onClick'");
    target.mDelLayout = Utils.castView(view, R.id.del_layout, "field 'mDelLayout'", RelativeLayout.class);
    // Kept so unbind can detach its listener.
    viewDelLayout = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_shelves_layout, "field 'mOffShelvesLayout' and method 'onClick'");
    target.mOffShelvesLayout = Utils.castView(view, R.id.off_shelves_layout, "field 'mOffShelvesLayout'", RelativeLayout.class);
    viewOffShelvesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_to_layout, "field 'mGroupToLayout' and method 'onClick'");
    target.mGroupToLayout = Utils.castView(view, R.id.group_to_layout, "field 'mGroupToLayout'", RelativeLayout.class);
    viewGroupToLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BatchManagerPage target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShelvesOnOff = null;
    target.mRecycleList = null;
    target.mSelectAll = null;
    target.mDelLayout = null;
    target.mOffShelvesLayout = null;
    target.mGroupToLayout = null;
    target.layoutNoData = null;

    // Detaching the listeners stops these views from keeping the page reachable.
    viewDelLayout.setOnClickListener(null);
    viewDelLayout = null;
    viewOffShelvesLayout.setOnClickListener(null);
    viewOffShelvesLayout = null;
    viewGroupToLayout.setOnClickListener(null);
    viewGroupToLayout = null;
  }
}
