/*
 * Binds SmartMatchPage's recomendShop field to the R.id.recomend_shop RecyclerView, looked up from
 * the activity's decor view or from a given root, and clears the field on unbind. Unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SmartMatchPage_ViewBinding implements Unbinder {
  private SmartMatchPage target;

  public SmartMatchPage_ViewBinding(SmartMatchPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartMatchPage_ViewBinding(SmartMatchPage target, View source) {
    this.target = target;

    target.recomendShop = Utils.findRequiredViewAsType(source, R.id.recomend_shop, "field 'recomendShop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartMatchPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recomendShop = null;
  }
}
