/*
 * Shows contact search results in a RecyclerView, one inflated contact_home_search_item row per
 * Datum. Each row shows the display name, an avatar and a store-name line. The avatar is either a
 * loaded portrait image or a coloured letter badge when the contact has no portrait. Tapping a row
 * hands its Datum to the ContactSearchListener set through setListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.AvatarColorUtil;

import java.util.List;

public class ContactAddSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied. Later changes to it reach the screen
     * only after the caller notifies the adapter.
     */
    List<Datum> datums;
    Context context;
    ContactSearchListener listener;

    /**
     * onClick calls the listener directly, so it must be set before the user can tap a row.
     */
    public void setListener(ContactSearchListener listener) {
        this.listener = listener;
    }

    public ContactAddSearchAdapter(Context context, List<Datum> datums) {
        this.datums = datums;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView while the RecyclerView still attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_home_search_item, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContactHolder) holder).bind(datums.get(position));
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_lv_item_head)
        ImageView avatar;

        @BindView(R.id.nickname)
        TextView nickname;

        @BindView(R.id.avatar_text)
        TextView avatarText;

        @BindView(R.id.store)
        TextView store;

        ContactHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum datum) {
            nickname.setText(datum.getDisplayName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(datum);
                }
            });
            // Both branches set the visibility of both views because holders are reused. A row
            // that last showed a photo must hide it when the new Datum has no portrait, and the
            // reverse.
            if (TextUtils.isEmpty(datum.getPortrait())) {
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                // The badge colour is derived from the display name, so the same name always gets
                // the same background.
                avatarText.setBackgroundResource(AvatarColorUtil.getBackgroundRes(datum.getDisplayName()));
                avatarText.setText(datum.getPortraitName());
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                ImageLoader.loadAny(context, avatar,
                        Uri.parse(UrlUtil.resolveUrl(datum.getPortrait(), AppConstants.PORTRAIT_URL_PARAM)),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            }
            // The store name is shown after a fixed "店铺名：" label.
            store.setText("店铺名：" + datum.getName());
        }
    }

    /**
     * Within this adapter only onItemClicked is ever called; the other two methods are there for
     * implementers to receive.
     */
    public interface ContactSearchListener {
        void onItemClicked(Datum list_item);

        void onItemChosen(Datum list_item);

        void onItemChosenAt(Datum list_item, int position);
    }

}
