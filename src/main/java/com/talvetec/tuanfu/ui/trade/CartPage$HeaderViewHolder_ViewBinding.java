/*
 * Looks up the views of a cart shop header row by id in the source view and stores them in a
 * CartPage.HeaderViewHolder's fields; unbind clears those fields again. The binding holds the
 * holder until unbind, and unbind may run only once.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CartPage$HeaderViewHolder_ViewBinding implements Unbinder {
  private CartPage.HeaderViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from the layout.
   * mSpace needs no cast because its field is a plain View.
   */
  public CartPage$HeaderViewHolder_ViewBinding(CartPage.HeaderViewHolder target, View source) {
    this.target = target;

    target.mWholeheader = Utils.findRequiredViewAsType(source, R.id.whole_header, "field 'mWholeheader'", LinearLayout.class);
    target.mAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'mAgreementCheckbox'", CheckBox.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mStoreTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'mStoreTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartPage.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWholeheader = null;
    target.mAgreementCheckbox = null;
    target.mStoreName = null;
    target.mSpace = null;
    target.mContent = null;
    target.mStoreTitle = null;
  }
}
