/*
 * Feeds a RecyclerView a contact list headed by one caller-supplied view at adapter position 0,
 * followed by one row per Datum. Adapter position p therefore maps to datums index p - 1. A
 * contact row shows a letter tag only when it is the first entry with its first pinyin letter, and
 * shows a divider otherwise. The row shows the nickname (falling back to the display name), a
 * portrait or coloured letter badge, and a role badge. getPositionForLetter serves both that tag
 * check and any caller that needs a letter's data index. If entries sharing a letter are not
 * contiguous, only the earliest one gets the tag.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Datum> datums;
    Context context;
    ContactClickListener listener;
    /**
     * Position 0 has the header type; every other position has the item type.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * This single view instance is wrapped whenever a header holder is created; it is never
     * inflated here.
     */
    View headerView;

    public void setListener(ContactClickListener listener) {
        this.listener = listener;
    }

    public ContactsAdapter(Context context, View header, List<Datum> datums) {
        // onCreateViewHolder wraps this view directly, so a null header is rejected up front.
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.datums = datums;
        this.context = context;
        this.headerView = header;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return VIEW_TYPE_HEADER;
        }

        return VIEW_TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header type skips inflation and reuses the caller's view.
            return new HeaderViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no Datum, so nothing is bound for position 0.
        if (isHeaderPosition(position)) {
            return;
        }
        // adapter positions are shifted by one because of the header
        ((ContactHolder) holder).bind(datums.get(position - 1), position);
    }

    /**
     * Linear scan returning the datums index, not the adapter position, of the first entry whose
     * upper-cased first pinyin character equals letter. It returns -1 when none matches. The
     * adapter position is one higher because of the header. Example: first pinyins A, B, B with
     * letter 'B' give index 1, which sits at adapter position 2. Every entry needs a non-empty
     * first pinyin or charAt(0) throws.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < datums.size(); i++) {
            if (datums.get(i).getFirstPinYin().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still yields a count of 1.
        return datums.size() + 1;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag)
        TextView tag;

        @BindView(R.id.view_lv_item_line)
        View viewLvItemLine;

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
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum datum, int position) {
            // The char widens to int for the lookup. Example: with first pinyins A, B, B, adapter
            // position 2 is data index 1, which equals getPositionForLetter('B') = 1, so the tag
            // shows "B". Position 3 is index 2, which is not 1, so the tag is hidden.
            char c = datum.getFirstPinYin().charAt(0);
            int sectionForSection = getPositionForLetter(c);
            // the letter tag is shown only on the first contact of its letter group
            if (position - 1 == sectionForSection) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(datum.getFirstPinYin());
            } else {
                tag.setVisibility(View.GONE);
            }
            // The divider shows exactly when the tag is hidden, so a row that starts a letter
            // group has no divider.
            viewLvItemLine.setVisibility(tag.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            // Taps are taken on the click area, not on the whole itemView.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(datum);
                }
            });
            // A non-empty nickname wins; otherwise the display name is shown.
            if (TextUtils.isEmpty(datum.getNickName())) {
                nickname.setText(datum.getDisplayName());
            } else {
                nickname.setText(datum.getNickName());
            }
            // Both avatar views get an explicit visibility so a recycled row never keeps the
            // previous contact's avatar mode.
            if (TextUtils.isEmpty(datum.getPortrait())) {
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setBackgroundResource(AvatarColorUtil.getBackgroundRes(datum.getDisplayName()));
                avatarText.setText(datum.getPortraitName());
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                ImageLoader.loadAny(context, avatar,
                        Uri.parse(UrlUtil.resolveUrl(datum.getPortrait(), AppConstants.PORTRAIT_URL_PARAM)),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            }
            // Role 1 gets "采" with the role_p background; any other value gets "供" with the role_s
            // background.
            role.setText(datum.getRole() == 1 ? "采" : "供");
            role.setBackgroundResource(datum.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);
        }
    }

    public interface ContactClickListener {
        void onItemSelected(Datum list_item);
    }

}
