/*
 * Assigns TextHolder's text_content and img_select from their views by id on construction, and
 * nulls both on unbind.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseSelectReasonAdapter$TextHolder_ViewBinding implements Unbinder {
  private PurchaseSelectReasonAdapter.TextHolder target;

  public PurchaseSelectReasonAdapter$TextHolder_ViewBinding(PurchaseSelectReasonAdapter.TextHolder target,
      View source) {
    // The holder is kept so that unbind can clear its fields; a null target marks the bindings as
    // already cleared.
    this.target = target;

    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    PurchaseSelectReasonAdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_content = null;
    target.img_select = null;
  }
}
