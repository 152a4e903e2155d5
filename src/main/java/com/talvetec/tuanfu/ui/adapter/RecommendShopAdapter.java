/*
 * Adapts recommended shops to grid cells through the BaseListAdapter2 hooks. initViews finds the
 * price label and currency icon of each inflated cell and sets the height of its image container
 * from a column width computed once in the constructor.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.producthomepageresp.RecommendShop;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class RecommendShopAdapter extends BaseListAdapter2 {

    private int itemWidth;

    public RecommendShopAdapter(Context context, List<RecommendShop> items) {
        super(context, items);

        float density = SystemUtils.getDeviceDensity(getContext());
        int padding = (int)(30 * density);
        // Two columns share the width less 30dp of padding: at density 2.0 and 1080 px, padding is
        // 60 and itemWidth is (1080 - 60) / 2 = 510 px.
        itemWidth = (SystemUtils.getScreenWidth(getContext()) - padding) / 2;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new RecommendShopViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        RecommendShopViewHolder viewHolder = (RecommendShopViewHolder) holder;

        RecommendShop product = (RecommendShop) getItem(pos);
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);

        RecommendShopViewHolder viewHolder = (RecommendShopViewHolder) holder;
        viewHolder.priceLabel = (TextView) v.findViewById(R.id.lblPrice);
        viewHolder.rmbIcon = v.findViewById(R.id.imgRMB);


        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.findViewById(R.id.layoutImage).getLayoutParams();
        // Only the height is set, so the container keeps the width from its layout while its
        // height follows the computed column width.
        lp.height = this.itemWidth;
        v.findViewById(R.id.layoutImage).setLayoutParams(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_grid_item;
    }

    private class RecommendShopViewHolder extends ViewHolder {
        private TextView priceLabel;
        private View rmbIcon;
    }
}
