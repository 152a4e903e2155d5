/*
 * Lists contacts below a header view supplied by the caller at position 0, with a letter tag at
 * the start of each run of contacts that share a first pinyin letter. Contacts fill adapter
 * positions 1 to n, so every lookup into contacts subtracts one. During binding, each row asks
 * getPositionForLetter where its letter first appears in contacts, and shows the tag only if that
 * index is its own. Contacts with role 1 are masked and take no taps; other contacts report taps
 * through OnContactClickListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class SelectContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTACT = 1;

    OnContactClickListener listener;
    List<Datum> contacts;
    View headerView;
    Context context;

    public void setListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    public SelectContactsAdapter(Context context, View headerView, List<Datum> list) {
        this.contacts = list;
        this.headerView = headerView;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_contact_item, parent, false);
        return new ContactHolder(itemLayoutView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        // position - 1 skips the header. bind also uses it to compare against the start of each
        // section.
        final Datum contact = contacts.get(position - 1);

        ((ContactHolder) holder).bind(contact, position);

    }

    /**
     * Linear scan that returns the index in contacts of the first contact whose uppercased first
     * pinyin character equals letter, or -1 if there is none. The index is one lower than that
     * contact's adapter position. Each call costs O(n), and bind calls it once per row.
     */
    public int getPositionForLetter(int letter) {

        for (int i = 0; i < contacts.size(); i++) {
            String sortStr = contacts.get(i).getFirstPinYin().toUpperCase();
            int firstChar = sortStr.charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_CONTACT;
    }


    @Override
    public int getItemCount() {
        return contacts.size() + 1;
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
        @BindView(R.id.mask_white)
        View maskWhite;
        @BindView(R.id.click_area)
        RelativeLayout clickArea;

        ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bind(final Datum contact, int position) {

            // getFirstPinYin must not be empty here or in getPositionForLetter, because charAt(0)
            // throws on a zero-length string.
            int currentLetter = contact.getFirstPinYin().charAt(0);
            int sectionLetter = getPositionForLetter(currentLetter);
            // Example with first letters A, A, B at positions 1, 2, 3. For position 3, index 2
            // equals getPositionForLetter('B') = 2, so the tag shows. For position 2, index 1
            // differs from the first A at 0, so the tag is hidden. Rows only read as sections when
            // contacts with the same letter sit next to each other.
            if ((position - 1) == sectionLetter) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(contact.getFirstPinYin());
            } else {
                tag.setVisibility(View.GONE);
            }

            // The divider line shows exactly when the tag is hidden: a section's first row carries
            // the tag, and the rows after it carry a line.
            viewLvItemLine.setVisibility(tag.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);


            // For role 1, any listener left from the holder's earlier contact is cleared and
            // maskWhite covers the row. Other roles get a fresh listener for this contact, and
            // setListener must be called before such a row is tapped because the handler has no
            // null check.
            if (contact.getRole() == 1) {
                clickArea.setOnClickListener(null);
                maskWhite.setVisibility(View.VISIBLE);
            } else {
                clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onContactClick(contact);
                    }
                });
                maskWhite.setVisibility(View.GONE);
            }

            nickname.setText(contact.getDisplayName());
            ImageLoader.loadAllRounded(context, avatar, Uri.parse(UrlUtil.resolveUrl(contact.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);

        }
    }

    public interface OnContactClickListener {
        void onContactClick(Datum contact);
    }
}
