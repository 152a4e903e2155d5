/*
 * Binds a PurchaseListPage's tip image, tip text and no-data layout to its fields. The lookup
 * starts from a given view or, by default, from the activity window's decor view. Each lookup
 * throws if the id is absent or the view has another type. unbind clears the three fields.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseListPage_ViewBinding implements Unbinder {
  private PurchaseListPage target;

  public PurchaseListPage_ViewBinding(PurchaseListPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseListPage_ViewBinding(PurchaseListPage target, View source) {
    this.target = target;

    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", AppCompatImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    PurchaseListPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast with IllegalStateException.
    this.target = null;

    target.ivTip = null;
    target.tvTip = null;
    target.llNoData = null;
  }
}
