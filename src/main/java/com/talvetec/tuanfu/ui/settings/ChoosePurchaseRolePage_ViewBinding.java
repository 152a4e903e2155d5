/*
 * Butter Knife binding for the page's two ListViews. The one-argument constructor searches the
 * window's decor view, the other finds left_list and right_list under source and assigns them to
 * the page's fields. unbind nulls both fields and throws if it is called a second time.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChoosePurchaseRolePage_ViewBinding implements Unbinder {
  private ChoosePurchaseRolePage target;

  public ChoosePurchaseRolePage_ViewBinding(ChoosePurchaseRolePage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePurchaseRolePage_ViewBinding(ChoosePurchaseRolePage target, View source) {
    this.target = target;

    target.leftList = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftList'", ListView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'rightList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChoosePurchaseRolePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftList = null;
    target.rightList = null;
  }
}
