/*
 * Fills product_item rows from the Datum list. The constructor fixes one square size for every
 * image, and initViews applies it once per inflated row. bindViewHolder then sets the name, count,
 * price, cover and recommend mark.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

/**
 * Two-column grid of the products of one shop group, each image a square half the screen wide.
 */
public class GroupProductAdapter extends BaseListAdapter2<Datum> {

    private int itemSize;

    public GroupProductAdapter(Context context, List<Datum> items) {
        super(context, items);
        int margin = (int) (10 * SystemUtils.getDeviceDensity(context));
        // Two columns share the screen width less a 10 dp margin. For example, a 1080 px screen at
        // density 3 gives a margin of 30 and an itemSize of (1080 - 30) / 2 = 525.
        itemSize = (SystemUtils.getScreenWidth(context) - margin) / 2;
    }

    public void setData(List<Datum> items) {
        // Only swaps the list reference; the list view itself is not notified here.
        this.items = items;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new GroupProductViewHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);
        GroupProductViewHolder viewHolder = (GroupProductViewHolder) holder;
        viewHolder.clicksLabel = (TextView) v.findViewById(R.id.lblClicks);
        viewHolder.browseLabel = (TextView) v.findViewById(R.id.viewBrowse);
        viewHolder.recommendIcon = (ImageView) v.findViewById(R.id.imgRecommend);
        // The cast needs imgIcon's parent to be a RelativeLayout. Sizing here rather than in bind
        // is enough because a recycled row keeps its size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.findViewById(R.id.imgIcon).getLayoutParams();
        lp.height = itemSize;
        lp.width = itemSize;
        v.findViewById(R.id.imgIcon).setLayoutParams(lp);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        GroupProductViewHolder viewHolder = (GroupProductViewHolder) holder;
        Datum product = getItem(pos);
        viewHolder.nameLabel.setText(product.getName());
        // Joining with "" turns the click count into text. Passed as an int, setText would take it
        // as a string resource id.
        viewHolder.browseLabel.setText("" + product.getClicks());
        viewHolder.clicksLabel.setText(product.getPrice());
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.recommendIcon.setVisibility(product.getIsRecommend() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_item;
    }

    private static class GroupProductViewHolder extends ViewHolder {
        public TextView clicksLabel;
        public TextView browseLabel;
        public ImageView recommendIcon;
    }
}
