/*
 * Binds the seven views of a ContactsAdapter.ContactHolder row: letter tag, divider, avatar image,
 * nickname, role badge, click area and letter avatar. unbind nulls every one of them and drops the
 * holder, so it works once.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ContactsAdapter$ContactHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ContactHolder holder;

  public ContactsAdapter$ContactHolder_ViewBinding(ContactsAdapter.ContactHolder holder,
      View source) {
    this.holder = holder;

    holder.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // findRequiredView returns a plain View with no type check, which is all the divider field
    // needs.
    holder.viewLvItemLine = Utils.findRequiredView(source, R.id.view_lv_item_line, "field 'viewLvItemLine'");
    holder.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    holder.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    holder.role = Utils.findRequiredViewAsType(source, R.id.s_or_p, "field 'role'", TextView.class);
    // The click area is cast to LinearLayout, so the layout must declare that id with that class
    // or the lookup throws.
    holder.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
    holder.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ContactHolder holder = this.holder;
    // A null holder signals an earlier unbind, so a repeated call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tag = null;
    holder.viewLvItemLine = null;
    holder.avatar = null;
    holder.nickname = null;
    holder.role = null;
    holder.clickArea = null;
    holder.avatarText = null;
  }
}
