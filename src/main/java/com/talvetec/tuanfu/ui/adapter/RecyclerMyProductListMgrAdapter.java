/*
 * Renders product list rows from Datum records. Each row's badges, price, counts and action
 * buttons are chosen by the record's delete status, recommend flag and refresh status.
 * onBindViewHolder hands the record to ProductViewHolder.bind, which first resets every widget to
 * a default and then turns on only what the status needs, so a reused holder shows no leftovers
 * from its previous record. Row taps and long presses go to two listeners, and button taps go to
 * one OnProductActionListener. All three must be set before rows are touched. The dimmed flag, set
 * from outside, lightens the refresh label on the next bind.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class RecyclerMyProductListMgrAdapter extends BaseRecyclerLoaderAdapter {


    private OnProductLongClickListener longClickListener;
    private OnProductClickListener productClickListener;
    /**
     * Receives every action-button tap. bind wires it into each row, so it must be set before any
     * button is pressed.
     */
    private OnProductActionListener actionListener;
    private Context context;
    private List<Datum> data;
    /**
     * Read only inside bind. When true, the refresh label starts light. setDimmed does not rebind,
     * so rows already on screen keep their color until they are bound again.
     */
    boolean dimmed = false;

    /**
     * Keeps the list reference. getItemCount and onBindViewHolder read it directly, so it must not
     * be null.
     */
    public RecyclerMyProductListMgrAdapter(List<Datum> data, Context context) {
        super(context);
        this.context = context;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View my_store_product_list_item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_store_product_list_item, parent, false);
        return new ProductViewHolder(my_store_product_list_item);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Datum datum = data.get(position);

        // The cast holds because onCreateViewHolder only creates ProductViewHolder.
        final ProductViewHolder viewHolder = (ProductViewHolder) holder;
        viewHolder.bind(datum);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        super.onViewRecycled(holder);
    }

    public void setLongClickListener(OnProductLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setProductClickListener(OnProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each index inflates its own row and a holder is reused
        // only for the same index.
        return position;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    private void clearImage(ImageView imageView) {
        Logger.print("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    public boolean isDimmed() {
        return dimmed;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public interface OnProductLongClickListener {
        boolean onProductLongClick(Datum datum);

    }

    public interface OnProductClickListener {
        void onProductClick(Datum datum);

    }

    /**
     * onRefresh receives only the product id from getPid, while every other callback receives the
     * whole record.
     */
    public interface OnProductActionListener {
        void onRefresh(int pid);
        void onRepost(Datum datum);
        void onPutOnShelf(Datum datum);
        void onToggleRecommend(Datum datum);
        void onTakeOff(Datum datum);
        void onShare(Datum datum);
    }

    public void setActionListener(OnProductActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Replaces the list reference and redraws every row. The new list must not be null, since
     * getItemCount reads it.
     */
    public void setData(List<Datum> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        @BindView(R.id.is_inreview)
        ImageView isInreview;
        @BindView(R.id.is_unshelve)
        ImageView isUnshelve;
        @BindView(R.id.is_recommend)
        ImageView isRecommend;
        @BindView(R.id.product_icon)
        ImageView productIcon;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.big_price_value)
        TextView bigPriceValue;
        @BindView(R.id.big_layout)
        LinearLayout bigLayout;
        @BindView(R.id.browse_value)
        TextView browseValue;
        @BindView(R.id.fav_value)
        TextView favValue;
        @BindView(R.id.set_cancel_recommend)
        Button setCancelRecommend;
        @BindView(R.id.edit_to_sale)
        Button editToSale;
        @BindView(R.id.share)
        Button share;
        @BindView(R.id.off_shelves)
        Button offShelves;
        @BindView(R.id.refresh_btn)
        Button refreshBtn;
        @BindView(R.id.discount)
        TextView discount;
        @BindView(R.id.reviewing)
        TextView reviewing;
        @BindView(R.id.btn_bar)
        LinearLayout bar;
        @BindView(R.id.bottom_bar)
        RelativeLayout bottomBar;
        /**
         * Price colors taken from the layout once, so bind can undo the red price color a status-1
         * record left on a reused holder.
         */
        ColorStateList defaultPriceColors;

        ProductViewHolder(View view) {
            super(view);
            this.itemRoot = view;
            ButterKnife.bind(this, view);
            defaultPriceColors = bigPriceValue.getTextColors();

        }
        public void bind(final Datum datum) {
            // Listeners are set again on each bind so they capture this record. The long-click
            // listener's return value decides whether the press is consumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener.onProductLongClick(datum);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productClickListener.onProductClick(datum);
                }
            });

            productName.setText(datum.getName());
            ImageLoader.loadWithResult(context, productIcon, Uri.parse(UrlUtil.resolveUrl(datum.getCover(), AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // The price string is shown as given, after the yuan sign and followed by the unit.
            // For example, price "12.50" with unit "/kg" displays "￥12.50/kg".
            bigPriceValue.setText("￥" + datum.getPrice() + datum.getUnit());
            // Only the exact string "0.00" hides the price block, so "0" or "0.0" still shows it.
            // getPrice must not return null.
            bigLayout.setVisibility(datum.getPrice().equals("0.00") ? View.GONE : View.VISIBLE);
            // Concatenating with "" turns the int count into text; an int passed straight to
            // setText would be read as a string resource id.
            favValue.setText("" + datum.getCollectionCount());
            browseValue.setText("" + datum.getClicks());
            // The discount tag shows only when hasRule is exactly 1.
            discount.setVisibility(datum.getHasRule() == 1 ? View.VISIBLE : View.GONE);
            // Every badge, bar and action button is reset before the status switch. INVISIBLE
            // keeps a widget's layout space while GONE removes it, and bottomBar is restored
            // because status 5 hides it.
            isInreview.setVisibility(View.INVISIBLE);
            isUnshelve.setVisibility(View.INVISIBLE);
            isRecommend.setVisibility(View.INVISIBLE);
            setCancelRecommend.setVisibility(View.INVISIBLE);
            editToSale.setVisibility(View.GONE);
            offShelves.setVisibility(View.GONE);
            refreshBtn.setVisibility(View.GONE);
            reviewing.setVisibility(View.INVISIBLE);
            bar.setVisibility(View.INVISIBLE);
            share.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            bigPriceValue.setTextColor(defaultPriceColors);

            // Share, recommend, take-off and refresh get their handlers on every bind, but the
            // buttons can only be tapped in the status cases that make them visible.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onShare(datum);
                }
            });

            setCancelRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onToggleRecommend(datum);
                }
            });
            // editToSale's handler is cleared here and set again only in statuses 3, 4 and 6, so a
            // reused holder never fires an action meant for an earlier record.
            editToSale.setOnClickListener(null);
            offShelves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onTakeOff(datum);
                }
            });
            refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onRefresh(datum.getPid());
                }
            });

            // The refresh label starts with its default text and color, and dimmed then lightens
            // it. A refresh_status of 1 overrides both with the done label, light color and a
            // disabled button. For example, dimmed false with status 1 ends light and disabled,
            // while dimmed true with status 0 ends light but enabled.
            refreshBtn.setText("刷新");
            refreshBtn.setEnabled(true);
            refreshBtn.setTextColor(context.getResources().getColor(R.color.black_general));
            if (dimmed) {
                refreshBtn.setTextColor(context.getResources().getColor(R.color.black_light));
            }
            if (datum.getRefresh_status() == 1) {
                refreshBtn.setText("已刷新");
                refreshBtn.setTextColor(context.getResources().getColor(R.color.black_light));
                refreshBtn.setEnabled(false);
            }

            // Background changes reset padding, so it is saved and restored around them
            switch (datum.getDelStatus()) {
                // Status 1 shows share, take-off and refresh and paints the price red. The
                // recommend flag picks only the recommend badge and the style and label of the
                // toggle button.
                case 1:
                    share.setVisibility(View.VISIBLE);
                    bigPriceValue.setTextColor(context.getResources().getColor(R.color.colorRed));
                    if (datum.getIsRecommend() == 1) {
                        isRecommend.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.VISIBLE);
                        setCancelRecommend.setVisibility(View.VISIBLE);
                        {
                            int left = setCancelRecommend.getPaddingLeft();
                            int top = setCancelRecommend.getPaddingTop();
                            int right = setCancelRecommend.getPaddingRight();
                            int bottom = setCancelRecommend.getPaddingBottom();
                            setCancelRecommend.setBackgroundResource(R.drawable.gray_outline_btn);
                            setCancelRecommend.setPadding(left, top, right, bottom);
                            // The gray outline and gray text mark this as the cancel style. Both
                            // branches fire the same onToggleRecommend callback, and only the look
                            // and label differ.
                            setCancelRecommend.setTextColor(Color.rgb(153, 153, 153));
                            setCancelRecommend.setText("取消推荐");
                        }
                        offShelves.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                    } else {
                        bar.setVisibility(View.VISIBLE);
                        setCancelRecommend.setVisibility(View.VISIBLE);
                        {
                            int left = setCancelRecommend.getPaddingLeft();
                            int top = setCancelRecommend.getPaddingTop();
                            int right = setCancelRecommend.getPaddingRight();
                            int bottom = setCancelRecommend.getPaddingBottom();
                            setCancelRecommend.setBackgroundResource(R.drawable.blue_outline_btn);
                            setCancelRecommend.setPadding(left, top, right, bottom);
                            // The blue outline and primary color mark the set style used when
                            // isRecommend is anything other than 1.
                            setCancelRecommend.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            setCancelRecommend.setText("设为推荐");
                        }
                        offShelves.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 3 shows only the bar with the put-on-shelf button, which is wired to
                // onPutOnShelf.
                case 3:
                    bar.setVisibility(View.VISIBLE);
                    editToSale.setVisibility(View.VISIBLE);
                    {
                        int left = editToSale.getPaddingLeft();
                        int top = editToSale.getPaddingTop();
                        int right = editToSale.getPaddingRight();
                        int bottom = editToSale.getPaddingBottom();
                        editToSale.setBackgroundResource(R.drawable.gray_outline_btn);
                        editToSale.setPadding(left, top, right, bottom);
                        editToSale.setText("上架");
                    }
                    editToSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onPutOnShelf(datum);
                        }
                    });
                    break;
                // Statuses 4 and 6 share one layout: the repost button, wired to onRepost, and the
                // reviewing text filled from getAuditCase.
                case 4:
                case 6:
                    bar.setVisibility(View.VISIBLE);
                    editToSale.setVisibility(View.VISIBLE);
                    reviewing.setVisibility(View.VISIBLE);
                    {
                        int left = editToSale.getPaddingLeft();
                        int top = editToSale.getPaddingTop();
                        int right = editToSale.getPaddingRight();
                        int bottom = editToSale.getPaddingBottom();
                        editToSale.setBackgroundResource(R.drawable.gray_outline_btn);
                        editToSale.setPadding(left, top, right, bottom);
                        editToSale.setText("重新发布");
                        reviewing.setText(datum.getAuditCase());
                    }
                    editToSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onRepost(datum);
                        }
                    });
                    break;
                case 5:
                    // Status 5 hides the bottom bar. bind sets it back to VISIBLE at the start, so
                    // a reused holder shows it again for other statuses.
                    bottomBar.setVisibility(View.GONE);


                    break;
                // Any other status keeps the defaults from the reset above: the bar invisible and
                // every action button hidden.
                default:
                    break;
            }
        }

    }
}
