/*
 * Looks up the five ContactHolder views by id inside the row view and stores them in the holder's
 * fields. unbind later nulls those fields along with its own holder reference.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ShareFriendAdapter$ContactHolder_ViewBinding implements Unbinder {
    private ShareFriendAdapter.ContactHolder holder;

    public ShareFriendAdapter$ContactHolder_ViewBinding(final ShareFriendAdapter.ContactHolder holder, View source) {
        this.holder = holder;
        // Each lookup throws if the id is missing from source or if the view found there has
        // another type. The quoted field text goes into that error message.
        holder.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
        holder.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        holder.role = Utils.findRequiredViewAsType(source, R.id.s_or_p, "field 'role'", TextView.class);
        holder.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
        holder.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareFriendAdapter.ContactHolder holder = this.holder;
        // A second unbind finds holder already null and throws instead of clearing twice.
        if (holder != null) {
            this.holder = null;
            holder.avatar = null;
            holder.nickname = null;
            holder.role = null;
            holder.clickArea = null;
            holder.avatarText = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
