/*
 * Fills MyProductFragment's six view fields from its inflated layout by id and clears them on
 * unbind; ButterKnife.bind creates it with the fragment and the root view. Each lookup throws if
 * the id is absent or the view has another type, so the layout must contain all six ids. The
 * binding holds its target until unbind, which may run only once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.tuanfu.R;

public class MyProductFragment_ViewBinding implements Unbinder {
  private MyProductFragment target;

  public MyProductFragment_ViewBinding(MyProductFragment target, View source) {
    this.target = target;

    // Every lookup uses findRequiredViewAsType, so no field is left null after construction.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.myProductList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'myProductList'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProductFragment target = this.target;
    // Clearing target first makes a repeated unbind fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.myProductList = null;
    target.mPtrFrame = null;
    target.layoutNoData = null;
    target.noDataImage = null;
    target.noDataText = null;
  }
}
