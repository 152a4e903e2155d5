/*
 * Backs a contacts list view. getView inflates share_friend_item for each new row, keeps a
 * ContactHolder in the view's tag, and has the holder fill the row from the Datum at that
 * position. Rows recycled by the list reuse their holder, so bind sets every view it touches. The
 * adapter keeps the caller's list reference, so the count and the rows follow whatever that list
 * holds when the list view asks.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.AvatarColorUtil;

import java.util.List;

public class ShareFriendAdapter extends BaseAdapter {

    ContactClickListener contactClickListener;

    final Context context;
    final List<Datum> contacts;

    public void setContactClickListener(ContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    public ShareFriendAdapter(Context context, List<Datum> contacts) {

        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public Datum getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a contact when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder;
        // A null convertView means a fresh row, so it is inflated and gets a new holder.
        // Otherwise, the tag set here returns the holder built for that view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.share_friend_item, null);
            holder = new ContactHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }
        holder.bind(contacts.get(position));
        return convertView;
    }

    class ContactHolder {
        @BindView(R.id.iv_lv_item_head)
        ImageView avatar;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.s_or_p)
        TextView role;
        @BindView(R.id.click_area)
        LinearLayout clickArea;
        @BindView(R.id.avatar_text)
        TextView avatarText;

        ContactHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(Datum contact) {
            nickname.setText(contact.getDisplayName());
            //判断空地址错误

            if (TextUtils.isEmpty(contact.getPortrait())) {
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setBackgroundResource(AvatarColorUtil.getBackgroundRes(contact.getDisplayName()));
                avatarText.setText(contact.getPortraitName());
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                ImageLoader.loadAllRounded(context, avatar,
                        Uri.parse(UrlUtil.resolveUrl(contact.getPortrait(), AppConstants.imageUrl)),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            }
            // Role 1 gets the first label and the role_p background; any other value gets the
            // second label and role_s.
            role.setText(contact.getRole() == 1 ? "采" : "供");
            role.setBackgroundResource(contact.getRole() == 1 ? R.drawable
                    .role_p_circle_bg : R.drawable.role_s_circle_bg);
        }
    }

    public interface ContactClickListener {
        void onContactClick(Datum contact);
    }
}
