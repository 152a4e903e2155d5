/*
 * Feeds a list of contacts to an AdapterView, building each row from the special_item layout.
 * getView reuses a passed-in row when there is one, keeping that row's ContactHolder in the view
 * tag, and the holder's bind fills the name, avatar and role from a Datum. The list given to the
 * constructor is kept by reference and is not copied, and positions index straight into it.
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

public class SpecialAdapter extends BaseAdapter {
    /**
     * Null until setOnContactClickListener is called.
     */
    OnContactClickListener listener;

    @Override
    public Object getItem(int i) {
        return getDatum(i);
    }

    public interface OnContactClickListener {
        void onContactClick(Datum datum);
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    List<Datum> items;
    Context context;

    public SpecialAdapter(Context context, List<Datum> data) {
        this.items = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Valid positions run from 0 to getCount() minus 1; any other index throws from List.get.
     */
    public Datum getDatum(int i) {
        return items.get(i);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ContactHolder holder;

        // The holder is kept in the tag so that a reused row skips the id lookups. This works only
        // because every row that reaches this branch was made here and tagged with a
        // ContactHolder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.special_item, null);
            holder = new ContactHolder(view);
            view.setTag(holder);
        } else {
            holder = (ContactHolder) view.getTag();
        }

        holder.bind(items.get(i));
        return view;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return i;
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

        ContactHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void bind(Datum datum) {
            nickname.setText(datum.getDisplayName());

            // A null or empty portrait switches to the text avatar. Both branches set both views,
            // so a reused row never shows the image and the text together. INVISIBLE rather than
            // GONE keeps the row the same size either way.
            if (TextUtils.isEmpty(datum.getPortrait())) {
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);

                // The background is picked from the display name, while the text shown is the
                // portrait name.
                avatarText.setBackgroundResource(AvatarColorUtil.getBackgroundRes(datum.getDisplayName()));

                avatarText.setText(datum.getPortraitName());

            } else {
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);

                // The portrait path is resolved against AppConstants.imageUrl and then parsed into
                // a Uri. register_ico_head is passed for both fallback drawables.
                ImageLoader.loadAllRounded(context,
                        avatar,
                        Uri.parse(UrlUtil.resolveUrl(datum.getPortrait(), AppConstants.imageUrl)),

                        R.drawable.register_ico_head,
                        R.drawable.register_ico_head);
            }

            // Role 1 shows 采 on role_p_circle_bg. Every other value, including 0, shows 供 on
            // role_s_circle_bg.
            role.setText(datum.getRole() == 1 ? "采" : "供");
            role.setBackgroundResource(datum.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);

        }
    }
}
