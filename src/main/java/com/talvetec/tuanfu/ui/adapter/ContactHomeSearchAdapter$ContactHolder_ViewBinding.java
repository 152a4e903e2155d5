/*
 * Finds the four views of a ContactHomeSearchAdapter.ContactHolder row and stores them in the
 * holder's fields. unbind nulls those fields and forgets the holder, so it may run only once per
 * binding.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ContactHomeSearchAdapter$ContactHolder_ViewBinding implements Unbinder {
  private ContactHomeSearchAdapter.ContactHolder holder;

  public ContactHomeSearchAdapter$ContactHolder_ViewBinding(
      ContactHomeSearchAdapter.ContactHolder holder, View source) {
    this.holder = holder;

    // A required lookup throws if the id is missing from source or has an unexpected class. The
    // quoted field name appears in that error message.
    holder.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    holder.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    holder.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
    holder.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactHomeSearchAdapter.ContactHolder holder = this.holder;
    // A null holder means the bindings were already cleared, so a repeated unbind throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.avatar = null;
    holder.nickname = null;
    holder.avatarText = null;
    holder.store = null;
  }
}
