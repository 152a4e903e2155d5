/*
 * Shows a user's shop products as a two-column grid through the BaseListAdapter2 hooks. The
 * constructor computes a square image size; initViews finds each inflated cell's extra views and
 * sizes its image; bindViewHolder shows a product's name, click count, price, cover and badges, or
 * hides the card background when the product's delete status is not 1. setData swaps the whole
 * list and redraws.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getusershopresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class UserShopAdapter extends BaseListAdapter2 {

    private int itemSize;

    public UserShopAdapter(Context context, List<Datum> items) {
        super(context, items);

        float density = SystemUtils.getDeviceDensity(context);
        int margin = (int)(10 * density);
        int screenWidth = SystemUtils.getScreenWidth(context);

        // At density 3.0 and 1080 px, margin is 30 and the image is (1080 - 30) / 2 = 525 px
        // square.
        itemSize = (screenWidth - margin) / 2;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new UserShopViewHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);

        UserShopViewHolder viewHolder = (UserShopViewHolder)holder;

        viewHolder.bgLayout = v.findViewById(R.id.layoutBg);

        viewHolder.infoLayout = v.findViewById(R.id.layoutInfo);
        viewHolder.clicksLabel = (TextView) v.findViewById(R.id.lblClicks);
        viewHolder.browseLabel = (TextView) v.findViewById(R.id.viewBrowse);
        viewHolder.recommendIcon = (ImageView) v.findViewById(R.id.imgRecommend);
        viewHolder.videoMark = (AppCompatImageView) v.findViewById(R.id.iv_video_mark);
        // The cast requires the image to sit inside a RelativeLayout in this layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.findViewById(R.id.imgIcon).getLayoutParams();
        lp.height = this.itemSize;
        lp.width = this.itemSize;
        v.findViewById(R.id.imgIcon).setLayoutParams(lp);

    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        UserShopViewHolder viewHolder = (UserShopViewHolder)holder;

        // These three are made visible on every bind before the delete-status check, so no earlier
        // hidden state carries over to this item.
        viewHolder.icon.setVisibility(View.VISIBLE);
        viewHolder.nameLabel.setVisibility(View.VISIBLE);
        viewHolder.infoLayout.setVisibility(View.VISIBLE);

        // The data index is the position minus getExtraCount(), so positions are shifted by
        // however many extra entries the base class reports.
        Datum product = (Datum) getItem(pos - getExtraCount());
        if (product.getDelStatus() == 1) {
            viewHolder.bgLayout.setVisibility(View.VISIBLE);
            viewHolder.nameLabel.setText(product.getName());


            // The click count goes into browseLabel and the price into clicksLabel.
            viewHolder.browseLabel.setText("" + product.getClicks());
            viewHolder.clicksLabel.setText(product.getPrice());

            ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            if (product.getIsRecommend() == 1) {
                viewHolder.recommendIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.recommendIcon.setVisibility(View.GONE);
            }

            // Here the video flag is an int compared with 1, unlike the boolean getIs_video of the
            // other Datum types.
            viewHolder.videoMark.setVisibility(product.getIs_video()==1?View.VISIBLE:View.GONE);
        } else {
            viewHolder.bgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_item;
    }

    public void setData(List<Datum> items) {
        // The inherited items field is replaced by reference, then every row is told to redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    public static class UserShopViewHolder extends ViewHolder {

        public TextView clicksLabel;
        public TextView browseLabel;
        public View bgLayout;
        public View infoLayout;
        public ImageView recommendIcon;
        public AppCompatImageView videoMark;
    }
}
