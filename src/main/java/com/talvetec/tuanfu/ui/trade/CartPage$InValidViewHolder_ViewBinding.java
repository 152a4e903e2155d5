/*
 * Finds the image, order-type label, name and price views of an invalid cart row by id and stores
 * them in a CartPage.InValidViewHolder; unbind sets those fields back to null, once per binding.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CartPage$InValidViewHolder_ViewBinding implements Unbinder {
  private CartPage.InValidViewHolder target;

  /**
   * Every view is required: a missing id, or a view of another class, ends construction with an
   * exception naming the field.
   */
  public CartPage$InValidViewHolder_ViewBinding(CartPage.InValidViewHolder target, View source) {
    this.target = target;

    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CartPage.InValidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.mType = null;
    target.mProName = null;
    target.mPrice = null;
  }
}
