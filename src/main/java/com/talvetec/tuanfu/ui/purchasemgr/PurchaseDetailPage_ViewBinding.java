/*
 * Binds PurchaseDetailPage's text_valid view, by default from the activity's decor view, and
 * clears it in unbind. A missing or wrongly typed view throws during binding, and a second unbind
 * throws because target is already null.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseDetailPage_ViewBinding implements Unbinder {
  private PurchaseDetailPage target;

  public PurchaseDetailPage_ViewBinding(PurchaseDetailPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseDetailPage_ViewBinding(PurchaseDetailPage target, View source) {
    this.target = target;

    target.text_valid = Utils.findRequiredViewAsType(source, R.id.text_valid, "field 'text_valid'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseDetailPage target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.text_valid = null;
  }
}
