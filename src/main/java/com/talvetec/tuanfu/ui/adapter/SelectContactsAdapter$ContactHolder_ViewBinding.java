/*
 * Attaches SelectContactsAdapter.ContactHolder's six fields to a contact row's views, and detaches
 * them on unbind. viewLvItemLine and maskWhite are taken as plain Views with no type check. The
 * other four are cast to TextView, ImageView or RelativeLayout.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SelectContactsAdapter$ContactHolder_ViewBinding implements Unbinder {
  private SelectContactsAdapter.ContactHolder target;

  public SelectContactsAdapter$ContactHolder_ViewBinding(SelectContactsAdapter.ContactHolder target,
      View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.viewLvItemLine = Utils.findRequiredView(source, R.id.view_lv_item_line, "field 'viewLvItemLine'");
    // The avatar field reads the view with ID iv_lv_item_head, so here the field name and the ID
    // differ.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", RelativeLayout.class);
    target.maskWhite = Utils.findRequiredView(source, R.id.mask_white, "field 'maskWhite'");
  }

  @Override
  public void unbind() {
    SelectContactsAdapter.ContactHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.viewLvItemLine = null;
    target.avatar = null;
    target.nickname = null;
    target.clickArea = null;
    target.maskWhite = null;
  }
}
