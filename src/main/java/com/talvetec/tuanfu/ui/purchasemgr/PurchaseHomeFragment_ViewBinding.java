/*
 * Attaches a PurchaseHomeFragment's refresh layout, keyword list and activity image to its fields
 * by looking each id up in the given source view, and throws if one is missing or of the wrong
 * type. unbind nulls those three fields, and a second call throws because target has already been
 * cleared.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvetec.tuanfu.R;

public class PurchaseHomeFragment_ViewBinding implements Unbinder {
  private PurchaseHomeFragment target;

  public PurchaseHomeFragment_ViewBinding(PurchaseHomeFragment target, View source) {
    this.target = target;

    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_keyword, "field 'mRecycler'", RecyclerView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PurchaseHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.mRecycler = null;
    target.ivActivity = null;
  }
}
