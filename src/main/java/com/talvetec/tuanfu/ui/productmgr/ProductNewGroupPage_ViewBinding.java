/*
 * Connects ProductNewGroupPage's view fields to views found by id in a source view, and sends
 * clicks on four of them to the page's onClick. The constructor fills the fields and keeps each
 * clickable view, so unbind can later remove its listener. unbind then nulls every bound field and
 * can run only once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductNewGroupPage_ViewBinding implements Unbinder {
  private ProductNewGroupPage target;

  private View newGroupView;

  private View editGroupView;

  private View manageCatLayoutView;

  private View addTagView;

  /**
   * Uses the activity window's decor view as the source, so the page must call setContentView
   * before this runs, as onCreate does.
   */
  public ProductNewGroupPage_ViewBinding(ProductNewGroupPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductNewGroupPage_ViewBinding(final ProductNewGroupPage target, View source) {
    // Kept for unbind, which sets it to null to mark the bindings as cleared.
    this.target = target;

    View view;
    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mGroupList'", RecyclerView.class);
    // A required lookup fails when the id is missing from the source; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.new_group, "field 'mNewGroup' and method 'onClick'");
    target.mNewGroup = Utils.castView(view, R.id.new_group, "field 'mNewGroup'", TextView.class);
    newGroupView = view;
    // The debouncing listener drops a click that comes right after another one before calling
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_group, "field 'mEditGroup' and method 'onClick'");
    target.mEditGroup = Utils.castView(view, R.id.edit_group, "field 'mEditGroup'", TextView.class);
    editGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are bound to fields only and get no click listener.
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'mLayoutNoData'", LinearLayout.class);
    target.newAndEditBar = Utils.findRequiredViewAsType(source, R.id.new_and_edit_bar, "field 'newAndEditBar'", LinearLayout.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manage_cat_layout, "field 'manageCatLayout' and method 'onClick'");
    target.manageCatLayout = Utils.castView(view, R.id.manage_cat_layout, "field 'manageCatLayout'", LinearLayout.class);
    manageCatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tag, "field 'addTag' and method 'onClick'");
    target.addTag = Utils.castView(view, R.id.add_tag, "field 'addTag'", TextView.class);
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductNewGroupPage target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupList = null;
    target.mNewGroup = null;
    target.mEditGroup = null;
    target.mLayoutNoData = null;
    target.newAndEditBar = null;
    target.complete = null;
    target.manageCatLayout = null;
    target.addTag = null;

    // Listeners are removed so the views no longer hold a reference to the page through the
    // anonymous listeners.
    newGroupView.setOnClickListener(null);
    newGroupView = null;
    editGroupView.setOnClickListener(null);
    editGroupView = null;
    manageCatLayoutView.setOnClickListener(null);
    manageCatLayoutView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
  }
}
