/*
 * Connects a CouponAdapter.CouponHolder to the views of one inflated coupon row, and later
 * disconnects it. The constructor looks up seventeen views in source by id and writes each one
 * into the matching holder field, so every field is filled before the holder's bind runs. unbind
 * nulls the same fields, drops the target and may be called only once.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CouponAdapter$CouponHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private CouponAdapter.CouponHolder target;

  /**
   * ButterKnife.bind(this, itemView) in CouponHolder's constructor finds this constructor by class
   * name, and source is the row's root view.
   */
  public CouponAdapter$CouponHolder_ViewBinding(CouponAdapter.CouponHolder target, View source) {
    this.target = target;

    // borderLine is fetched as a plain View because the holder declares it that way; every other
    // lookup also casts to the declared widget type. ButterKnife's Utils throws if an id is
    // missing from source, and the quoted field text names the field in that error.
    target.borderLine = Utils.findRequiredView(source, R.id.border_line, "field 'borderLine'");
    target.rmbSymbol = Utils.findRequiredViewAsType(source, R.id.rmb_symbol, "field 'rmbSymbol'", TextView.class);
    target.cutOffValue = Utils.findRequiredViewAsType(source, R.id.cut_off_value, "field 'cutOffValue'", TextView.class);
    target.cutOffUnit = Utils.findRequiredViewAsType(source, R.id.cut_off_unit, "field 'cutOffUnit'", TextView.class);
    target.cutOffContent = Utils.findRequiredViewAsType(source, R.id.cut_off_content, "field 'cutOffContent'", TextView.class);
    target.useRange = Utils.findRequiredViewAsType(source, R.id.use_range, "field 'useRange'", TextView.class);
    target.notBuyAll = Utils.findRequiredViewAsType(source, R.id.not_buy_all, "field 'notBuyAll'", TextView.class);
    target.buyType = Utils.findRequiredViewAsType(source, R.id.buy_type, "field 'buyType'", TextView.class);
    target.notCross = Utils.findRequiredViewAsType(source, R.id.not_cross, "field 'notCross'", TextView.class);
    target.isCrossStore = Utils.findRequiredViewAsType(source, R.id.is_cross_store, "field 'isCrossStore'", TextView.class);
    target.isAllUse = Utils.findRequiredViewAsType(source, R.id.is_all_use, "field 'isAllUse'", LinearLayout.class);
    target.fakeAllUse = Utils.findRequiredViewAsType(source, R.id.fake_is_all_use, "field 'fakeAllUse'", LinearLayout.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", TextView.class);
    target.storeLimit = Utils.findRequiredViewAsType(source, R.id.store_limit, "field 'storeLimit'", TextView.class);
    target.toUse = Utils.findRequiredViewAsType(source, R.id.goto_use, "field 'toUse'", TextView.class);
    target.selectItem = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", CheckBox.class);
    target.invalidImg = Utils.findRequiredViewAsType(source, R.id.invalid_imag, "field 'invalidImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the fields can still be nulled after this.target is cleared.
    CouponAdapter.CouponHolder target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder, so a holder that is still
    // referenced no longer keeps the row layout reachable through these fields.
    target.borderLine = null;
    target.rmbSymbol = null;
    target.cutOffValue = null;
    target.cutOffUnit = null;
    target.cutOffContent = null;
    target.useRange = null;
    target.notBuyAll = null;
    target.buyType = null;
    target.notCross = null;
    target.isCrossStore = null;
    target.isAllUse = null;
    target.fakeAllUse = null;
    target.expireDate = null;
    target.storeLimit = null;
    target.toUse = null;
    target.selectItem = null;
    target.invalidImg = null;
  }
}
