/*
 * Binds the five view fields of a SpecialAdapter.ContactHolder to views found by id in a row's
 * root view, and releases them again in unbind. The constructor fills every field, and unbind
 * nulls them, so unbind may run only once for each binding object.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SpecialAdapter$ContactHolder_ViewBinding implements Unbinder {
  private SpecialAdapter.ContactHolder target;

  public SpecialAdapter$ContactHolder_ViewBinding(SpecialAdapter.ContactHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row or
    // the view has another type, so the row layout must contain all five ids.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.s_or_p, "field 'role'", TextView.class);
    target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
    target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialAdapter.ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.role = null;
    target.clickArea = null;
    target.avatarText = null;
  }
}
