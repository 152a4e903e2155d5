/*
 * Feeds a RecyclerView a fixed header view, one row per AboutMe entry, and a fixed footer view.
 * Position 0 is the header, positions 1 to size show list index position - 1, and size + 1 is the
 * footer. getItemCount, getItemViewType and onBindViewHolder all rely on this mapping. The list is
 * held by reference and read on every call, so changes to it need the usual notify calls. Row taps
 * go to the listener given to setOnItemClickListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.AboutMe;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class AboutMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AboutMe> aboutMeList;

    private final View headerView;

    private final View footerView;

    private OnAboutMeClickListener itemClickListener;

    private Context context;

    public interface OnAboutMeClickListener {
        void onItemClick3(int position);
    }

    /**
     * Both views are required because onCreateViewHolder wraps them directly; the list and context
     * are stored without checks.
     */
    public AboutMeAdapter(View header, View footer, List<AboutMe> contactList, Context _context) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }

        aboutMeList = contactList;
        context = _context;
        headerView = header;
        footerView = footer;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        // With three entries the footer sits at position 4, right after the last entry at position
        // 3.
        return position == aboutMeList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        if (viewType == AboutMeAdapter.TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == AboutMeAdapter.TYPE_FOOTER) {
            return new FooterViewHolder(footerView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.picked_item, parent, false);
        ProductViewHolder2 vh = new ProductViewHolder2(v);
        return vh;
    }

    public void setOnItemClickListener(OnAboutMeClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }

        // Header and footer have returned above, so position is between 1 and size here and
        // position - 1 is a valid index.
        AboutMe aboutModel = aboutMeList.get(position - 1);

        ProductViewHolder2 vh = (ProductViewHolder2) holder;

        vh.name.setText(aboutModel.getRemark());
        // Type "1" shows the amount followed by the unit, so amount 12 with unit "kg" reads
        // "12kg"; any other type shows the unit alone.
        if(aboutModel.getType().equals("1")){
            vh.price.setText(aboutModel.getAmount() + aboutModel.getUnit());
        }else{
            vh.price.setText(aboutModel.getUnit());
        }
        // Both branches set visibility, so a recycled holder never keeps the badge of its previous
        // entry.
        if(aboutModel.getIsCustomize()==1){
            vh.customizedImage.setVisibility(View.VISIBLE);
        }else{
            vh.customizedImage.setVisibility(View.GONE);
        }

        vh.time.setText(TimeFormatter.formatRelativeDateTime(aboutModel.getAlterTime()));
        vh.city.setText(aboutModel.getCity());

        ImageLoader.loadAny(context, vh.icon,
                UrlUtil.resolveUrl(aboutModel.getPic(), AppConstants.IMAGE_SPEC),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

        // The listener receives the bound adapter position, which counts the header, so the first
        // entry reports 1, not 0. A listener must be set before any tap, because it is called
        // without a null check.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick3(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header and one for the footer, so an empty list still yields 2.
        return aboutMeList.size() + 2;
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
}
