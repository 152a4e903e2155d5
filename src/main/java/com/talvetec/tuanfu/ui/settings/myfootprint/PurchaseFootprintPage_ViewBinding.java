/*
 * Connects PurchaseFootprintPage's annotated view fields to the views with matching ids, found
 * under the window's decor view unless another root is given; a missing or mistyped view makes the
 * lookup fail. unbind nulls the fields and releases the target.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseFootprintPage_ViewBinding implements Unbinder {
  private PurchaseFootprintPage target;

  public PurchaseFootprintPage_ViewBinding(PurchaseFootprintPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseFootprintPage_ViewBinding(PurchaseFootprintPage target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.tvSeePurchase = Utils.findRequiredViewAsType(source, R.id.tv_see_purchase, "field 'tvSeePurchase'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PurchaseFootprintPage target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvNoData = null;
    target.tvSeePurchase = null;
  }
}
