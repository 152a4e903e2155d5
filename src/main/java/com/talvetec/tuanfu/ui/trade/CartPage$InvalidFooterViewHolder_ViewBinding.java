/*
 * Binds the single clear-all image of the invalid-items footer into
 * CartPage.InvalidFooterViewHolder and clears it on unbind, which may run once.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CartPage$InvalidFooterViewHolder_ViewBinding implements Unbinder {
  private CartPage.InvalidFooterViewHolder target;

  public CartPage$InvalidFooterViewHolder_ViewBinding(CartPage.InvalidFooterViewHolder target,
      View source) {
    this.target = target;

    target.mAllClean = Utils.findRequiredViewAsType(source, R.id.clean_all_invalid, "field 'mAllClean'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the field makes any later unbind throw.
    CartPage.InvalidFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllClean = null;
  }
}
