/*
 * Wires StoreProductHolder's imgIcon and price fields to views found by id in the given row. It
 * fails at once if a view is missing or of the wrong type. unbind nulls both fields and may run
 * only once.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class StoreProductAdapter$StoreProductHolder_ViewBinding implements Unbinder {
  private StoreProductAdapter.StoreProductHolder target;

  public StoreProductAdapter$StoreProductHolder_ViewBinding(StoreProductAdapter.StoreProductHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view is of another class.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreProductAdapter.StoreProductHolder target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.price = null;
  }
}
