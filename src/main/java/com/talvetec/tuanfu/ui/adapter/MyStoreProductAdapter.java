/*
 * Lists store products, binding each Datum to a my_store_product_list_item row with name, cover,
 * price plus unit, favourite count and view count. The row's controls depend on the product's
 * delStatus and on an edit mode. In edit mode the refresh button is restyled grey, its original
 * look is kept in the view tag, and that look comes back when edit mode ends. Item click and long
 * click pass the position to their listeners, while the refresh and edit-to-sale buttons call the
 * MyStoreActionListener with the product id or the Datum.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getusershopresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * 我的店铺 商品
 */

public class MyStoreProductAdapter extends BaseRecyclerLoaderAdapter {

    private Context context;

    private List<Datum> datums;
    /**
     * Read only in onBindViewHolder, so a change restyles rows only as they are bound again and
     * callers need to notify the adapter after setEditMode.
     */
    boolean editMode = false;

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    private MyStoreActionListener actionListener;

    public MyStoreProductAdapter(List<Datum> datums, Context context) {
        super(context);
        this.context = context;
        this.datums = datums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_store_product_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Datum datum = datums.get(position);
        final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        productViewHolder.productName.setText(datum.getName());
        ImageLoader.loadWithResult(context, productViewHolder.productIcon, Uri.parse(UrlUtil.resolveUrl(datum.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // This is set on every row even though delStatus 3 hides the button, and the action
        // listener must be set before the button is tapped.
        productViewHolder.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onProductClick(datum.getPid());
            }
        });

        // Price and unit are joined with no space, so 30 and a unit text give 30 followed directly
        // by the unit.
        productViewHolder.priceText.setText(datum.getPrice() + datum.getUnit());
        productViewHolder.favText.setText(datum.getCollectionCount() + "");
        productViewHolder.browseText.setText(datum.getClicks() + "");

        // delStatus 3 shows the remark and an edit-to-sale button that passes the whole Datum to
        // onProductRemove, hides refresh and greys the price. Every other status shows refresh and
        // the price in the primary colour. There the remark is INVISIBLE rather than GONE, so it
        // still takes up its space.
        if (datum.getDelStatus() == 3) {
            productViewHolder.remarkText.setVisibility(View.VISIBLE);
            productViewHolder.refreshButton.setVisibility(View.GONE);
            productViewHolder.offShelvesButton.setVisibility(View.GONE);
            productViewHolder.editToSaleButton.setVisibility(View.VISIBLE);
            productViewHolder.editToSaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onProductRemove(datum);
                }
            });
            productViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.black_light));
        } else {
            productViewHolder.remarkText.setVisibility(View.INVISIBLE);
            productViewHolder.refreshButton.setVisibility(View.VISIBLE);
            productViewHolder.offShelvesButton.setVisibility(View.GONE);
            productViewHolder.editToSaleButton.setVisibility(View.GONE);
            productViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // Padding is read before the background swap and written back after it, because setting a
        // background drawable that has padding replaces the view's padding.
        if (editMode) {
            int paddingLeft = productViewHolder.refreshButton.getPaddingLeft();
            int paddingTop = productViewHolder.refreshButton.getPaddingTop();
            int paddingRight = productViewHolder.refreshButton.getPaddingRight();
            int paddingBottom = productViewHolder.refreshButton.getPaddingBottom();
            // The original background and text colours are saved only while the tag is empty, so
            // binding again in edit mode keeps the first, un-greyed look instead of saving the
            // grey one.
            if (productViewHolder.refreshButton.getTag() == null) {
                productViewHolder.refreshButton.setTag(new Object[]{productViewHolder.refreshButton.getBackground(), productViewHolder.refreshButton.getTextColors()});
            }
            productViewHolder.refreshButton.setBackgroundResource(R.drawable.gray_outline_btn);
            productViewHolder.refreshButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            productViewHolder.refreshButton.setTextColor(Color.rgb(153, 153, 153));
        } else if (productViewHolder.refreshButton.getTag() instanceof Object[]) {
            Object[] original = (Object[]) productViewHolder.refreshButton.getTag();
            int paddingLeft = productViewHolder.refreshButton.getPaddingLeft();
            int paddingTop = productViewHolder.refreshButton.getPaddingTop();
            int paddingRight = productViewHolder.refreshButton.getPaddingRight();
            int paddingBottom = productViewHolder.refreshButton.getPaddingBottom();
            productViewHolder.refreshButton.setBackgroundDrawable((Drawable) original[0]);
            productViewHolder.refreshButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            productViewHolder.refreshButton.setTextColor((ColorStateList) original[1]);
            productViewHolder.refreshButton.setTag(null);
        }

        // Both taps report the position captured at bind time, and the long-click result is
        // returned as is, so the listener decides whether the event is consumed.
        productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });
        productViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return longClickListener.onItemLongClick(position);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the cover load so a recycled holder does not get an image meant for its old row.
        Glide.clear(((ProductViewHolder) holder).productIcon);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /**
     * Each position is its own view type, so a holder, and the look saved in its tag, stays with
     * one position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setActionListener(MyStoreActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Within this adapter, onProductClick and onProductRemove are the two methods that get called.
     */
    public interface MyStoreActionListener {
        void onProductClick(int pid);

        void onProductSelect(Datum datum);

        void onProductRemove(Datum datum);

        void onProductDetail(Datum datum);
    }
}
