/*
 * Connects ManageCatPage to its layout: it looks up the category list, the add-root row and the
 * no-data view, stores them in the page's fields, and forwards clicks on the add-root row to the
 * page's onClick. unbind() undoes this by clearing those fields and the click listener.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ManageCatPage_ViewBinding implements Unbinder {
  private ManageCatPage target;

  private View viewAddNewRoot;

  public ManageCatPage_ViewBinding(ManageCatPage target) {
    // Searches from the window's decor view, so the page's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ManageCatPage_ViewBinding(final ManageCatPage target, View source) {
    this.target = target;

    View view;
    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mGroupList'", RecyclerView.class);
    // The required-view helpers throw when an id is missing, and the message names the field or
    // method.
    view = Utils.findRequiredView(source, R.id.add_new_root_layout, "field 'addNewRootLayout' and method 'onClick'");
    target.addNewRootLayout = Utils.castView(view, R.id.add_new_root_layout, "field 'addNewRootLayout'", LinearLayout.class);
    viewAddNewRoot = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one add-root dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageCatPage target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupList = null;
    target.addNewRootLayout = null;
    target.llNoData = null;

    viewAddNewRoot.setOnClickListener(null);
    viewAddNewRoot = null;
  }
}
