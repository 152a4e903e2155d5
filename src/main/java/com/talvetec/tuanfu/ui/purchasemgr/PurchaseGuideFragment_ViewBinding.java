/*
 * Binds PurchaseGuideFragment's image, title and content views by id from the fragment's view,
 * throwing if any is missing or of the wrong type, and nulls them in unbind. initViews writes to
 * all three, so they must be bound first. A second unbind throws.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseGuideFragment_ViewBinding implements Unbinder {
  private PurchaseGuideFragment target;

  public PurchaseGuideFragment_ViewBinding(PurchaseGuideFragment target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PurchaseGuideFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv = null;
    target.tvTitile = null;
    target.tvContent = null;
  }
}
