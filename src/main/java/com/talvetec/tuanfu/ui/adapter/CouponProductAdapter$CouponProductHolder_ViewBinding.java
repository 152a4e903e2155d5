/*
 * Fills the four view fields of a CouponProductAdapter.CouponProductHolder from one product row
 * and later clears them. The constructor runs from ButterKnife.bind in the holder's constructor.
 * unbind nulls the fields and the target, and it throws if called twice.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.common.widget.SquareImageView;
import com.talvetec.tuanfu.R;

public class CouponProductAdapter$CouponProductHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is what makes a second unbind throw.
   */
  private CouponProductAdapter.CouponProductHolder target;

  public CouponProductAdapter$CouponProductHolder_ViewBinding(
      CouponProductAdapter.CouponProductHolder target, View source) {
    this.target = target;

    // imgIcon is cast to SquareImageView, so the row layout must use that widget for this id or
    // the lookup throws.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", SquareImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'lblPrice'", TextView.class);
    target.lblCity = Utils.findRequiredViewAsType(source, R.id.lblCity, "field 'lblCity'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponProductAdapter.CouponProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.lblName = null;
    target.lblPrice = null;
    target.lblCity = null;
  }
}
