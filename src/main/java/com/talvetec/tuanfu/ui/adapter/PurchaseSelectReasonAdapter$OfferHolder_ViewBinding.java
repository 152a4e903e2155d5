/*
 * On construction, looks up OfferHolder's five views by id and assigns them to its fields; unbind
 * later sets them back to null. findRequiredViewAsType fails when an id is missing or its view has
 * another type, and its message uses the quoted field name.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseSelectReasonAdapter$OfferHolder_ViewBinding implements Unbinder {
  private PurchaseSelectReasonAdapter.OfferHolder target;

  public PurchaseSelectReasonAdapter$OfferHolder_ViewBinding(PurchaseSelectReasonAdapter.OfferHolder target,
      View source) {
    this.target = target;

    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'lblPrice'", TextView.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.imgChoose, "field 'imgChoose'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // layoutPrice is fetched as a plain View, with no type check, because the holder only shows or
    // hides it.
    target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
  }

  @Override
  public void unbind() {
    PurchaseSelectReasonAdapter.OfferHolder target = this.target;
    // Since target is nulled on the first call, unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblPrice = null;
    target.imgChoose = null;
    target.imgIcon = null;
    target.lblName = null;
    target.layoutPrice = null;
  }
}
