/*
 * Fills a product grid in which each Datum is either a banner or a product, chosen by its
 * dataType. getItemViewType maps dataType 1 to a banner holder built on product_active_item and
 * dataType 0 to a product holder on fine_item. Both layouts get the same fixed height, computed
 * once in the constructor. Banner taps open WebViewActivity with the banner's url, and product
 * taps go to the OnItemClickListener. addData and removeData change the shared list directly and
 * leave notifying the RecyclerView to the caller.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productlistresp.Datum;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseRecyclerLoaderAdapter {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_ITEM = 1;



    private Context context;

    private List<Datum> dataList;
    private OnItemClickListener listener;

    /**
     * The pixel height applied to every inflated item of either type; it is fixed for the
     * adapter's lifetime.
     */
    private int itemHeight;

    /**
     * The height is the screen width minus the 6dp gap, halved, then scaled by 260/185 in integer
     * steps: a 1080px screen with an 18px gap gives (1080 - 18) / 2 = 531, then 531 * 260 / 185 =
     * 746px.
     */
    public ProductListAdapter(List<Datum> dataList, Context context) {
        super(context);
        this.context = context;
        this.dataList = dataList;
        // 两列网格的单项高度，宽高比 185:260
        itemHeight = (SystemUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dimen_6dp)) / 2 * 260 / 185;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 uses the banner holder; every other type, including the -1 returned for unknown
        // data types, uses the product holder.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_active_item, parent, false);
            view.getLayoutParams().height = itemHeight;
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fine_item, parent, false);
            view.getLayoutParams().height = itemHeight;
            return new ProductItemViewHolder(view);
        }
    }

    /**
     * Appends in order without notifying, so the caller must call a notify method afterwards.
     */
    public void addData(ArrayList<Datum> data) {
        for (Datum datum : data) {
            dataList.add(datum);
        }
    }

    /**
     * Each entry is removed by equals, one matching occurrence per entry, and absent entries are
     * skipped; nothing is notified.
     */
    public void removeData(ArrayList<Datum> data) {
        for (Datum datum : data) {
            dataList.remove(datum);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Datum datum = dataList.get(position);
        if (datum.getDataType() == 1) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // The position goes into the tag so the click handler can look up the current Datum
            // for it when tapped.
            bannerViewHolder.image.setTag(position);
            ImageLoader.loadWithResult(context, bannerViewHolder.image, Uri.parse(UrlUtil.resolveUrl(datum.getBanner(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            bannerViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    Datum datum=dataList.get(pos);
                    Intent intent=new Intent(context,WebViewActivity.class);
                    intent.putExtra("url",datum.getUrl());
                    context.startActivity(intent);
                }
            });
        } else {
            final ProductItemViewHolder productViewHolder = (ProductItemViewHolder) holder;
            productViewHolder.nameText.setText(datum.getName());
            productViewHolder.priceText.setText("\uffe5" + datum.getPrice());
            // depositType 1, 2 and 10 each pick a merchant badge; any other value hides the badge.
            if (datum.getDepositType() == 1){
                productViewHolder.depositImage.setImageResource(R.drawable.quality_merchants);
                productViewHolder.depositImage.setVisibility(View.VISIBLE);
            } else if (datum.getDepositType() == 2){
                productViewHolder.depositImage.setImageResource(R.drawable.power_merchants);
                productViewHolder.depositImage.setVisibility(View.VISIBLE);
            } else if (datum.getDepositType() == 10){
                productViewHolder.depositImage.setImageResource(R.drawable.super_vip);
                productViewHolder.depositImage.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.depositImage.setVisibility(View.GONE);
            }
            // A status marker is always shown: status 1 uses the customize image and any other
            // status uses the spot-goods image.
            if (datum.getStatus()==1){
                productViewHolder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.customize_img));
                productViewHolder.statusImage.setVisibility(View.VISIBLE);
            }else {
                productViewHolder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.spot_goods));
                productViewHolder.statusImage.setVisibility(View.VISIBLE);
            }
            if (datum.isSelect()){
                productViewHolder.feedbackView.setVisibility(View.VISIBLE);
            }else {
                productViewHolder.feedbackView.setVisibility(View.GONE);
            }
            productViewHolder.cityText.setText(datum.getCity());
            ImageLoader.loadWithResult(context, productViewHolder.iconImage, Uri.parse(UrlUtil.resolveUrl(datum.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            productViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            // spread 1 shows the selling image and the ad label together; any other value hides
            // both.
            if (datum.getSpread() == 1){
                productViewHolder.sellingImage.setVisibility(View.VISIBLE);
                productViewHolder.adText.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.sellingImage.setVisibility(View.GONE);
                productViewHolder.adText.setVisibility(View.GONE);
            }
            productViewHolder.videoMarkImage.setVisibility(datum.getIs_video() == 1?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Banner holders are not ProductItemViewHolder, so the cast throws for them and the catch
        // only prints the error; only product icons are cleared here.
        try {
            Glide.clear(((ProductItemViewHolder) holder).iconImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearImage(ImageView image) {
        Logger.print("");
        Glide.clear(image);
        image.setImageBitmap(null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * dataType 0 and 1 pass through as their own view types, and any other value becomes -1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = dataList.get(position).getDataType();
        switch (viewType) {
            case TYPE_BANNER:
                return TYPE_BANNER;
            case TYPE_ITEM:
                return TYPE_ITEM;

            default:
                break;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holder for dataType 1 rows; its one view is the imgIcon image that shows the banner.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public BannerViewHolder(View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.id.imgIcon);
        }
    }
}
