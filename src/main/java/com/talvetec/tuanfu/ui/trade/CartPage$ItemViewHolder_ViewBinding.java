/*
 * Connects each view of a normal cart product row to its CartPage.ItemViewHolder field by id. This
 * covers the normal layout (llNormal, amountDisplay, mPrice), the edit layout (llEdit, typeEdit,
 * priceEdit) and the quantity stepper. The constructor fills every field at once, and unbind nulls
 * all of them so the holder keeps no view after the binding is released. A binding can be unbound
 * only once.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CartPage$ItemViewHolder_ViewBinding implements Unbinder {
  private CartPage.ItemViewHolder target;

  /**
   * The row layout must contain all sixteen ids. Any missing id, or a view not of the requested
   * class, makes construction fail with an exception naming the field, and later fields stay
   * unset.
   */
  public CartPage$ItemViewHolder_ViewBinding(CartPage.ItemViewHolder target, View source) {
    this.target = target;

    target.mAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'mAgreementCheckbox'", CheckBox.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mReduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'mReduce'", ImageButton.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", EditText.class);
    target.mIncrease = Utils.findRequiredViewAsType(source, R.id.increase, "field 'mIncrease'", ImageButton.class);
    target.mAmountSetLayout = Utils.findRequiredViewAsType(source, R.id.amount_set_layout, "field 'mAmountSetLayout'", LinearLayout.class);
    target.mViewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'mViewDetail'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
    target.amountDisplay = Utils.findRequiredViewAsType(source, R.id.amount_display, "field 'amountDisplay'", TextView.class);
    target.typeEdit = Utils.findRequiredViewAsType(source, R.id.type_edit, "field 'typeEdit'", TextView.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", TextView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartPage.ItemViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added there needs a
    // matching line in this method.
    target.mAgreementCheckbox = null;
    target.mImageIcon = null;
    target.mType = null;
    target.mProName = null;
    target.mReduce = null;
    target.mAmount = null;
    target.mIncrease = null;
    target.mAmountSetLayout = null;
    target.mViewDetail = null;
    target.mPrice = null;
    target.mOriginalPrice = null;
    target.amountDisplay = null;
    target.typeEdit = null;
    target.priceEdit = null;
    target.llNormal = null;
    target.llEdit = null;
  }
}
