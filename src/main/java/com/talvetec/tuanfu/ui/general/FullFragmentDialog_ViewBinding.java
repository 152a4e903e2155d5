/*
 * Connects a FullFragmentDialog to its inflated menu layout. The constructor finds each required
 * view by id in the given source and assigns it to the dialog's field; unbind nulls those fields
 * again and throws if called a second time. No listeners are attached here, so unbinding only
 * clears references.
 */
package com.talvetec.tuanfu.ui.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.common.widget.arcmenu.ArcMenu;
import com.talvetec.tuanfu.R;

public class FullFragmentDialog_ViewBinding implements Unbinder {
  private FullFragmentDialog target;

  public FullFragmentDialog_ViewBinding(FullFragmentDialog target, View source) {
    this.target = target;

    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", ImageView.class);
    target.mArcmenu = Utils.findRequiredViewAsType(source, R.id.id_arcmenu, "field 'mArcmenu'", ArcMenu.class);
    // bgView is kept as a plain View, so it is looked up without a type cast.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.findTxt = Utils.findRequiredViewAsType(source, R.id.find_txt, "field 'findTxt'", TextView.class);
    target.shalveTxt = Utils.findRequiredViewAsType(source, R.id.shalve_txt, "field 'shalveTxt'", TextView.class);
    target.purchaseTxt = Utils.findRequiredViewAsType(source, R.id.purchase_txt, "field 'purchaseTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FullFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.mArcmenu = null;
    target.bgView = null;
    target.findTxt = null;
    target.shalveTxt = null;
    target.purchaseTxt = null;
  }
}
