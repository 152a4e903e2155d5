/*
 * Supplies contact search results to a ListView-style widget through the classic BaseAdapter
 * contract, one row per Datum. getView inflates a row only when no recycled view is offered. It
 * keeps a ContactHolder in the row's tag so reused rows skip the view lookups. Binding shows the
 * display name, either a portrait image or a coloured letter badge, and the store name.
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

public class ContactHomeSearchAdapter extends BaseAdapter {

    List<Datum> datums;
    Context context;
    ContactHomeSearchListener listener;

    /**
     * Delegates to getDatum, so an out-of-range position fails the same way List.get does.
     */
    @Override
    public Object getItem(int position) {
        return getDatum(position);
    }

    public void setListener(ContactHomeSearchListener listener) {
        this.listener = listener;
    }

    public ContactHomeSearchAdapter(Context context, List<Datum> datums) {
        this.datums = datums;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The caller's list is kept by reference, so the count follows whatever the caller has put
        // in it.
        return datums.size();
    }

    public Datum getDatum(int position) {
        return datums.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactHolder holder;
        // A fresh row gets a new holder stored as its tag. A recycled row reuses the holder from
        // its tag, so the ButterKnife lookups run once per row view, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_home_search_item, null);
            holder = new ContactHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }
        holder.bind(datums.get(position));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A plain object, not a RecyclerView holder; it lives only in the row view's tag.
     */
    class ContactHolder {
        @BindView(R.id.iv_lv_item_head)
        ImageView avatar;

        @BindView(R.id.nickname)
        TextView nickname;

        @BindView(R.id.avatar_text)
        TextView avatarText;

        @BindView(R.id.store)
        TextView store;

        ContactHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum datum) {
            nickname.setText(datum.getDisplayName());
            // Both views get an explicit visibility because recycled rows may still show the
            // previous contact's avatar mode.
            if (TextUtils.isEmpty(datum.getPortrait())) {
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                // The badge background is chosen from the display name, giving each name a stable
                // colour.
                avatarText.setBackgroundResource(AvatarColorUtil.getBackgroundRes(datum.getDisplayName()));
                avatarText.setText(datum.getPortraitName());
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                ImageLoader.loadAny(context, avatar,
                        Uri.parse(UrlUtil.resolveUrl(datum.getPortrait(), AppConstants.PORTRAIT_URL_PARAM)),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            }
            // The store name follows a fixed "店铺名：" label.
            store.setText("店铺名：" + datum.getName());
        }
    }

    public interface ContactHomeSearchListener {
        void onItemSelected(Datum list_item);
    }

}
