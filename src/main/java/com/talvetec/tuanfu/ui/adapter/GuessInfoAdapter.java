/*
 * Shows GuessInfo entries between a fixed header and footer in a RecyclerView, each with its cover
 * image, name and price. Position 0 is the header, positions 1 to size map to list index position
 * - 1, and size + 1 is the footer. getItemCount, getItemViewType, binding and the attach callback
 * all rely on this mapping. Besides binding, the attach and detach callbacks load and release each
 * row's cover as rows enter and leave the window, so bitmaps of off-screen rows are not kept. Taps
 * go to the listener set through setOnItemClickListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.GuessInfo;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class GuessInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GuessInfo> guessList;

    private final View headerView;

    private final View footerView;

    private OnGuessClickListener itemClickListener;

    private Context context;

    public interface OnGuessClickListener {
        void onItemClick(int position);
    }

    /**
     * Both views are required because onCreateViewHolder wraps them directly; the list is stored
     * by reference and its size drives the footer position.
     */
    public GuessInfoAdapter(View header, View footer, List<GuessInfo> contactList, Context _context) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }

        guessList = contactList;
        context = _context;
        headerView = header;
        footerView = footer;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        return position == guessList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        if (viewType == GuessInfoAdapter.TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == GuessInfoAdapter.TYPE_FOOTER) {
            return new FooterViewHolder(footerView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.see_and_see_item, parent, false);
        GuessViewHolder vh = new GuessViewHolder(v);
        return vh;
    }

    public void setOnItemClickListener(OnGuessClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * When an item row leaves the window, its image is released. Header and footer rows carry no
     * image and are skipped. An item holder with no adapter position (-1) matches neither check and
     * is still released.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }
        if (holder instanceof GuessViewHolder) {
            releaseImage(((GuessViewHolder) holder).iconImage);
        }
    }

    /**
     * An item row re-attached from the view cache is not bound again, so its image is loaded here.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // The range check lets through only entry rows: with four entries, positions 1 to 4 pass,
        // while 0 (header), 5 (footer) and -1 do not.
        if (holder instanceof GuessViewHolder && position > 0 && position <= guessList.size()) {
            ImageLoader.loadAny(context, ((GuessViewHolder) holder).iconImage,
                    UrlUtil.resolveUrl(guessList.get(position - 1).getCover(), AppConstants.IMAGE_SPEC),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);
        }
    }

    private void releaseImage(ImageView img) {
        Logger.print("");
        // Glide.clear cancels any pending load for the view, so a late response cannot paint the
        // released row; clearing the bitmap then drops the shown image.
        Glide.clear(img);
        img.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }

        // Only entry positions reach this point, so index position - 1 is always in range.
        GuessInfo guessModel = guessList.get(position - 1);

        GuessViewHolder vh = (GuessViewHolder) holder;

        ImageLoader.loadAny(context, vh.iconImage,
                UrlUtil.resolveUrl(guessModel.getCover(), AppConstants.IMAGE_SPEC),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        vh.nameText.setText(guessModel.getName());
        // Price is shown as "￥" followed by price and unit, e.g. price 25 and unit "kg" give
        // "￥25kg".
        vh.priceText.setText("￥" + guessModel.getPrice() + guessModel.getUnit());

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter position, which is one more than the list index; the
                // listener must be set before a tap, since it is not null-checked.
                itemClickListener.onItemClick(position);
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
        // Two extra slots, one for the header and one for the footer.
        return guessList.size() + 2;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding and the attach callback
     * can set them without repeated lookups.
     */
    static class GuessViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        ImageView iconImage;
        TextView priceText;
        TextView nameText;

        public GuessViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            iconImage = (ImageView) itemView.findViewById(R.id.imgIcon);
            priceText = (TextView)itemView.findViewById(R.id.lblPrice);
            nameText = (TextView)itemView.findViewById(R.id.lblName);
        }
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
}
