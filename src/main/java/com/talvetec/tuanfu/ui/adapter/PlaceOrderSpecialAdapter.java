/*
 * Fills an AdapterView such as a ListView with contacts, one row per Datum, showing a name, a role
 * badge and either a picture or a text avatar. getView stores the row's position in
 * currentPosition, then reuses or inflates the row and its ContactHolder, which is kept in the
 * view's tag. It then calls ContactHolder.bind, which reads currentPosition and items from the
 * adapter to decide the top and bottom spacer views. The list given to the constructor is what
 * getCount and getView read.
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

public class PlaceOrderSpecialAdapter extends BaseAdapter {
    List<Datum> items;
    Context context;
    DatumListener listener;
    // Position of the row currently being bound; read by ContactHolder.bind
    int currentPosition;
    @Override
    public Object getItem(int position) {
        return getDatum(position);
    }

    public interface DatumListener {
        void onDatumSelected(Datum datum);
    }

    public void setListener(DatumListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list reference itself, not a copy, so later changes the caller makes to it are
     * what the adapter shows; a null list fails at the first getCount.
     */
    public PlaceOrderSpecialAdapter(Context context, List<Datum> datumList) {
        this.items = datumList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Datum getDatum(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This must be set before bind below, which reads the field instead of taking the position
        // as an argument.
        currentPosition = position;
        ContactHolder contactHolder;
        // A null convertView means there is no row to recycle: inflate one, bind its views once
        // and keep the holder in the tag. Otherwise reuse the holder already stored on the
        // recycled row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.place_order_special_item, null);
            contactHolder = new ContactHolder(convertView);
            convertView.setTag(contactHolder);
        } else {
            contactHolder = (ContactHolder) convertView.getTag();
        }
        contactHolder.bind(items.get(position));
        return convertView;
    }

    /**
     * Non-static so that bind can read currentPosition, items and context from the adapter.
     */
    class ContactHolder {
        @BindView(R.id.iv_lv_item_head)
        ImageView avatar;

        @BindView(R.id.avatar_text)
        TextView avatarText;

        @BindView(R.id.nickname)
        TextView nickname;

        @BindView(R.id.role)
        TextView role;

        @BindView(R.id.click_area)
        LinearLayout clickArea;

        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.view_top)
        View viewTop;

        ContactHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(Datum datum) {
            // The top spacer shows only on the first row, and the bottom spacer hides only on the
            // last. With a single item, position 0 is both, so the top shows and the bottom hides.
            // With 3 items, row 1 shows the bottom spacer and hides the top.
            if (currentPosition == 0) {
                viewTop.setVisibility(View.VISIBLE);
            } else {
                viewTop.setVisibility(View.GONE);
            }
            if (currentPosition == items.size() - 1) {
                viewBottom.setVisibility(View.GONE);

            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }
            nickname.setText(datum.getDisplayName());
            // With no portrait, hide the image and show a text avatar whose background
            // AvatarColorUtil picks from the display name. INVISIBLE rather than GONE keeps the
            // space of both views in the layout.
            if (TextUtils.isEmpty(datum.getPortrait())) {
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setBackgroundResource(AvatarColorUtil.getBackgroundRes(datum.getDisplayName()));
                avatarText.setText(datum.getPortraitName());
            } else {
                // When a portrait is present, its path is resolved against AppConstants.imageUrl
                // into a Uri and loaded rounded, with register_ico_head passed as both drawable
                // arguments.
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                ImageLoader.loadAllRounded(context, avatar, Uri.parse(UrlUtil.resolveUrl(datum.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
            }
            // Role 1 shows "采" on the role_p background; every other role value, including 0,
            // shows "供" on role_s.
            role.setText(datum.getRole() == 1 ? "采" : "供");
            role.setBackgroundResource(datum.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);
        }
    }
}
