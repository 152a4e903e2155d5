/*
 * Binds the six TextView fields of ReturnCouponAdapter.CouponHolder to the views in a
 * return_coupon_item row, and clears them on unbind. The constructor needs every ID to be present
 * in the row, and unbind can run only once per instance.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ReturnCouponAdapter$CouponHolder_ViewBinding implements Unbinder {
  private ReturnCouponAdapter.CouponHolder target;

  public ReturnCouponAdapter$CouponHolder_ViewBinding(ReturnCouponAdapter.CouponHolder target, View source) {
    this.target = target;

    // A missing ID, or a view that is not a TextView, makes the lookup throw, with the quoted
    // field name in the message.
    target.rmbSymbol = Utils.findRequiredViewAsType(source, R.id.rmb_symbol, "field 'rmbSymbol'", TextView.class);
    target.cutOffValue = Utils.findRequiredViewAsType(source, R.id.cut_off_value, "field 'cutOffValue'", TextView.class);
    target.cutOffUnit = Utils.findRequiredViewAsType(source, R.id.cut_off_unit, "field 'cutOffUnit'", TextView.class);
    target.cutOffContent = Utils.findRequiredViewAsType(source, R.id.cut_off_content, "field 'cutOffContent'", TextView.class);
    target.useRange = Utils.findRequiredViewAsType(source, R.id.use_range, "field 'useRange'", TextView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnCouponAdapter.CouponHolder target = this.target;
    // The null check, together with clearing target, turns a repeat unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rmbSymbol = null;
    target.cutOffValue = null;
    target.cutOffUnit = null;
    target.cutOffContent = null;
    target.useRange = null;
    target.expireDate = null;
  }
}
