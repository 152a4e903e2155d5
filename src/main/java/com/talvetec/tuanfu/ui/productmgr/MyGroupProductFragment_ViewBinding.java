/*
 * Fills MyGroupProductFragment's three view fields from the inflated layout and clears them again;
 * ButterKnife.bind in the fragment's onCreateView creates it. Each lookup throws if its id is
 * missing or has another view type. unbind may run once per binding.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.tuanfu.R;

public class MyGroupProductFragment_ViewBinding implements Unbinder {
  private MyGroupProductFragment target;

  public MyGroupProductFragment_ViewBinding(MyGroupProductFragment target, View source) {
    this.target = target;

    target.myProductList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'myProductList'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyGroupProductFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.myProductList = null;
    target.mPtrFrame = null;
    target.layoutNoData = null;
  }
}
