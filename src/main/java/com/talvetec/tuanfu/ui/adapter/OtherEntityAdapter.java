/*
 * Lists OtherEntity items under a single fixed header in a RecyclerView, with no footer. Position
 * 0 is the header and position n shows list index n - 1, so getItemCount returns size + 1 and
 * binding offsets by one. Each item row shows a name, a "￥"-prefixed price and a cover image
 * loaded through ImageLoader. Taps go to the listener set by setOnItemClickListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.OtherEntity;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class OtherEntityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OtherEntity> otherList;

    private final View headerView;

    private OnOtherEntityClickListener itemClickListener;

    private Context context;

    public interface OnOtherEntityClickListener {
        void onItemClick(int position);
    }

    /**
     * Only the header is checked; the list must also be non-null before the first getItemCount
     * call, which reads its size.
     */
    public OtherEntityAdapter(View header, List<OtherEntity> contactList, Context _context) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }

        otherList = contactList;
        context = _context;
        headerView = header;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // Any type other than the header inflates an item row.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.see_and_see_item, parent, false);
        ProductCardHolder vh = new ProductCardHolder(v);
        return vh;
    }

    public void setOnItemClickListener(OnOtherEntityClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        if (isHeaderPosition(position)) {
            return;
        }
    }

    private void releaseImage(ImageView img) {
        Logger.print("");
        Glide.clear(img);
        img.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            return;
        }

        // Position is at least 1 here, so with a list of two, positions 1 and 2 read indexes 0 and
        // 1.
        OtherEntity otherModel = otherList.get(position - 1);

        ProductCardHolder vh = (ProductCardHolder) holder;

        vh.nameText.setText(otherModel.getName());
        vh.priceText.setText("￥" + otherModel.getPrice());

        ImageLoader.loadAny(context, vh.icon,
                UrlUtil.resolveUrl(otherModel.getCover(), AppConstants.IMAGE_SPEC),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passed position counts the header, so the first item reports 1; the listener
                // must be set before any tap.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows it.
        return otherList.size() + 1;
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
}
