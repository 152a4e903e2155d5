/*
 * On construction, looks up PurchaseRecommendItemViewHolder's six views by id and assigns them:
 * the icon as a SquareImageView, name, price and city as TextViews, and deposit and status as
 * ImageViews. unbind clears all six fields.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.common.widget.SquareImageView;
import com.talvetec.tuanfu.R;

public class PurchaseSucceedAdapter$PurchaseRecommendItemViewHolder_ViewBinding implements Unbinder {
  private PurchaseSucceedAdapter.PurchaseRecommendItemViewHolder target;

  public PurchaseSucceedAdapter$PurchaseRecommendItemViewHolder_ViewBinding(PurchaseSucceedAdapter.PurchaseRecommendItemViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", SquareImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'lblPrice'", TextView.class);
    target.lblCity = Utils.findRequiredViewAsType(source, R.id.lblCity, "field 'lblCity'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseSucceedAdapter.PurchaseRecommendItemViewHolder target = this.target;
    // target is nulled on the first unbind, so any later call throws IllegalStateException instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.lblName = null;
    target.imgDeposit = null;
    target.imgStatus = null;
    target.lblPrice = null;
    target.lblCity = null;
  }
}
