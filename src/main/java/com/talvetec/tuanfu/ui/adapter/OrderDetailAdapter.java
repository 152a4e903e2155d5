package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getorderproductresp.Detail;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * The products of one shop's order: cover, name, colour, price per unit and amount.
 */
public class OrderDetailAdapter extends BaseListAdapter2<Detail> {

    public OrderDetailAdapter(Context context, List<Detail> details) {
        super(context, details);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new OrderDetailViewHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);
        ((OrderDetailViewHolder) holder).colorLabel = (TextView) v.findViewById(R.id.lblColor);
        ((OrderDetailViewHolder) holder).priceLabel = (TextView) v.findViewById(R.id.lblPrice);
        ((OrderDetailViewHolder) holder).amountLabel = (TextView) v.findViewById(R.id.lblAmount);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        Detail detail = (Detail) getItem(pos - getExtraCount());
        OrderDetailViewHolder h = (OrderDetailViewHolder) holder;
        h.nameLabel.setText(detail.getName());
        h.colorLabel.setText(detail.getColor());
        h.priceLabel.setText("￥" + detail.getPrice() + (detail.getUnits() == null ? "" : "/" + detail.getUnits()));
        h.amountLabel.setText("x" + detail.getAmount());
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(detail.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_item;
    }

    public static class OrderDetailViewHolder extends ViewHolder {
        public TextView colorLabel;
        public TextView priceLabel;
        public TextView amountLabel;
    }
}
