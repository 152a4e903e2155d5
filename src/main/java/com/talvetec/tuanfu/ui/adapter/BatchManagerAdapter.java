/*
 * Shows a list of products as checkable rows for acting on many products at once. Selection lives
 * in each Datum of the caller's list, which the adapter keeps by reference. A checkbox click
 * writes the new state into its Datum, recounts the whole list and reports all, partial or none to
 * the SelectionListener. Detaching a row cancels and blanks its image, and reattaching rebinds it.
 * Rows are built by inflateViewHolder and filled by bindItem.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.recycler.adapter.holder.ParentViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class BatchManagerAdapter extends RecyclerView.Adapter {

    /**
     * These are the values getSelectionState returns and SelectionListener receives.
     */
    public static int STATE_ALL_SELECTED = 11;
    public static int STATE_PARTIAL_SELECTED = 12;
    public static int STATE_NONE_SELECTED = 13;

    /**
     * This is the caller's list itself, not a copy, so selection flags set here are visible to the
     * caller.
     */
    private List<Datum> items;
    private SelectionListener selectionListener;
    private Context context;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GroupParentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A cached holder can come back without a new bind, so the icon cleared on detach is
        // loaded again here.
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder no longer maps to an item, for example after removal, so
        // there is nothing to bind.
        if (position != RecyclerView.NO_POSITION) {
            bindItem((GroupParentViewHolder) holder, position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        releaseViewHolder((GroupParentViewHolder) holder);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public BatchManagerAdapter(Context context, List<Datum> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    public GroupParentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.batch_manager_item_layout, parent, false);
        GroupParentViewHolder viewHolder = new GroupParentViewHolder(root);
        return viewHolder;
    }

    public void releaseViewHolder(GroupParentViewHolder viewHolder) {
        // The base detach call lives here rather than in the override, so any caller of
        // releaseViewHolder also gets it.
        super.onViewDetachedFromWindow(viewHolder);
        clearImage(viewHolder.productIcon);
    }


    /**
     * Clearing the Glide request and the bitmap keeps a reused row from showing the previous
     * product's picture or receiving a late load meant for it.
     */
    private void clearImage(ImageView imageView) {
        Logger.print("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    public void bindItem(GroupParentViewHolder viewHolder, int position) {
        viewHolder.bindData(items.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }


    /**
     * Returns true for an empty list, because no item fails the check.
     */
    private boolean isAllSelected() {
        for (int i = 0; i < items.size(); i++) {
            Datum product = items.get(i);
            if (!product.isSelected()) {
                return false;
            }
        }
        return true;
    }

    // Counts selected and unselected items and maps them to one of the STATE_* values.
    private int getSelectionState() {
        int selectedCount = 0;
        int notSelectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            Datum product = items.get(i);
            if (product.isSelected()) {
                selectedCount++;
            } else {
                notSelectedCount++;
            }

        }

        // None is tested before all, so an empty list reports none. With three items, zero
        // selected gives none, three gives all, and one or two give partial.
        if (selectedCount == 0) {
            return STATE_NONE_SELECTED;
        } else if (notSelectedCount == 0) {
            return STATE_ALL_SELECTED;
        } else {
            return STATE_PARTIAL_SELECTED;
        }
    }


    /**
     * This is called after every checkbox click with one of the STATE_* values.
     */
    public interface SelectionListener {
        void onSelectionChanged(int state);
    }


    /**
     * It is an inner class so bindData can read the adapter's context and selectionListener, and
     * getSelectionState over items.
     */
    public class GroupParentViewHolder extends ParentViewHolder {

        @BindView(R.id.select_item)
        CheckBox selectItem;
        @BindView(R.id.product_icon)
        ImageView productIcon;
        @BindView(R.id.is_inreview)
        ImageView isInreview;
        @BindView(R.id.is_unshelve)
        ImageView isUnshelve;
        @BindView(R.id.is_recommend)
        ImageView isRecommend;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.price_value)
        TextView priceValue;
        @BindView(R.id.browse_value)
        TextView browseValue;
        @BindView(R.id.fav_value)
        TextView favValue;
        @BindView(R.id.discount)
        TextView discount;


        GroupParentViewHolder(View view) {
            super(view);
            // This fills the @BindView fields through the generated view binding class.
            ButterKnife.bind(this, view);

        }

        public void bindData(final Datum datum) {

            // The cover path is resolved against AppConstants.imageUrl. The loading drawable shows
            // while it loads, and the no-image drawable shows on failure.
            ImageLoader.loadWithResult(context, productIcon, Uri.parse(UrlUtil.resolveUrl(datum.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            productName.setText(datum.getName());
            priceValue.setText(datum.getPrice() + datum.getUnit());
            favValue.setText(datum.getCollectionCount() + "");
            browseValue.setText(datum.getClicks() + "");
            // Only hasRule equal to 1 shows the discount tag; every other value hides it.
            discount.setVisibility(datum.getHasRule() == 1 ? View.VISIBLE : View.GONE);
            // A delStatus of 1 gives a red price and hides the unshelve badge. Any other value
            // greys the price and shows the badge. Both branches set both properties because a
            // reused holder keeps whatever the last item set.
            if (datum.getDelStatus() != 1) {
                priceValue.setTextColor(context.getResources().getColor(R.color.black_light));
                isUnshelve.setVisibility(View.VISIBLE);
            } else {
                priceValue.setTextColor(context.getResources().getColor(R.color.colorRed));
                isUnshelve.setVisibility(View.GONE);
            }
            // This restores this item's stored state on a reused checkbox. OnClickListener does
            // not fire from setChecked, so this does not report a change.
            selectItem.setChecked(datum.isSelected());
            // Each bind replaces the previous listener, so a click always updates the Datum
            // currently shown rather than an earlier one.
            selectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the checkbox has already toggled, so isChecked
                    // gives the new value.
                    datum.setSelected(selectItem.isChecked());
                    // selectionListener must have been set before any click, because it is called
                    // without a check.
                    selectionListener.onSelectionChanged(getSelectionState());
                }
            });
        }
    }

}
