/*
 * Shows product thumbnails in a RecyclerView between a fixed header and footer. getItemCount
 * returns size + 2: position 0 is the header, size + 1 is the footer, and each position in between
 * loads the thumbnail of list index position - 1 through ImageLoader. Taps on a thumbnail pass the
 * adapter position to the listener set by setOnImageClickListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final View headerView;

    private OnImageClickListener itemClickListener;

    private Context context;

    private final View footerView;

    public interface OnImageClickListener {
        void onItemClick2(int position);
    }

    /**
     * Both views are required because onCreateViewHolder wraps them as the header and footer
     * holders; the list is stored by reference and read on each call.
     */
    public ProductImageAdapter(View header, View footer, List<Imglist> contactList, Context _context) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }
        context = _context;
        imageList = contactList;
        footerView = footer;
        headerView = header;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        // With three images the header is at 0, the images at 1 to 3 and the footer at 4.
        return position == imageList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ProductImageAdapter.TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == ProductImageAdapter.TYPE_FOOTER) {
            return new FooterViewHolder(footerView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_image_item, parent, false);
        ImageItemViewHolder vh = new ImageItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        } else {
            if (imageList.size() == 0) {
                return;
            }
            // Subtracting one skips the header, so position 1 reads the first image.
            Imglist transImage = imageList.get(position - 1);

            ImageItemViewHolder vh = (ImageItemViewHolder) holder;
            ImageLoader.loadAny(context, vh.iconImage, UrlUtil.resolveUrl(transImage.getThumbImg(), AppConstants.IMAGE_SPEC),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);

            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position counts the header, so the first image reports 1; a listener
                    // must be set first, as it is called without a null check.
                    itemClickListener.onItemClick2(position);
                }
            });

        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        itemClickListener = listener;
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
        return imageList.size() + 2;
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Read by the footer check and by getItemCount, so it must be non-null from construction on.
     */
    private List<Imglist> imageList;
}
