/*
 * Fills a PhoneSearchContactsAdapter contact holder with its views. The constructor finds the
 * nickname, invite button, invited label, phone and avatar text in the inflated row by id and
 * stores them in the holder; each lookup throws if the id is absent or of another type. unbind()
 * nulls all five fields.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PhoneSearchContactsAdapter$ContactHolder_ViewBinding implements Unbinder {
  private PhoneSearchContactsAdapter.ContactHolder target;

  public PhoneSearchContactsAdapter$ContactHolder_ViewBinding(
      PhoneSearchContactsAdapter.ContactHolder target, View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", Button.class);
    target.invited = Utils.findRequiredViewAsType(source, R.id.invited, "field 'invited'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneSearchContactsAdapter.ContactHolder target = this.target;
    // The stored target is cleared before the holder's fields, so calling unbind() twice throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.invite = null;
    target.invited = null;
    target.phone = null;
    target.avatarText = null;
  }
}
