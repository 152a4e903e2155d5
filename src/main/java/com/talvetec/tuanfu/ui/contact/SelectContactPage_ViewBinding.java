/*
 * Looks up the page's list, empty-state layout and side bar by id in a root view and stores them
 * in the page's fields; unbind clears those fields again.
 */
package com.talvetec.tuanfu.ui.contact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.common.widget.AdvancedSideBar;
import com.talvetec.tuanfu.R;

public class SelectContactPage_ViewBinding implements Unbinder {
  private SelectContactPage target;

  public SelectContactPage_ViewBinding(SelectContactPage target) {
    // Uses the window's decor view as root, so the page's content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectContactPage_ViewBinding(SelectContactPage target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type; the string names the
    // field in that error.
    target.mContactList = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'mContactList'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBarList, "field 'mSideBar'", AdvancedSideBar.class);
  }

  @Override
  public void unbind() {
    SelectContactPage target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactList = null;
    target.layoutNoData = null;
    target.mSideBar = null;
  }
}
