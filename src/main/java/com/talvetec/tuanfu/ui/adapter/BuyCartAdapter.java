/*
 * Renders one row for each Detail of a cart order, using a holder that createViewHolder makes and
 * initViews fills from the order_buy_car_item layout. On each bind, bindViewHolder loads the
 * detail picture. It then sets the type label, the top remark strip, the price and quantity, the
 * secondary status and the original price from the Detail's type and string fields.
 * BuyOrderAdapter sets it as the adapter of a nested list for orders flagged as cart orders.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class BuyCartAdapter extends BaseListAdapter2 {

    public BuyCartAdapter(Context context, List<Detail> array) {
        super(context, array);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new BuyCartItemHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        BuyCartItemHolder itemHolder = (BuyCartItemHolder) holder;
        final Detail item = (Detail) getItem(position);
        // The picture path is resolved against AppConstants.imageUrl before it is parsed into a
        // Uri. A loading placeholder shows while the image loads, and a no-image drawable replaces
        // it if the load fails.
        ImageLoader.loadWithResult(
                getContext(),
                itemHolder.icon,
                Uri.parse(UrlUtil.resolveUrl(item.getOrderPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

        // Type 1 hides the top strip. Types 2, 3 and 4 show it with the detail title as the
        // remark.
        switch (item.getType()) {
            case 1:
                itemHolder.title.setText("类型：剪样");
                itemHolder.layoutTop.setVisibility(View.GONE);
                break;
            case 2:
                itemHolder.title.setText("类型：大货");
                itemHolder.layoutTop.setVisibility(View.VISIBLE);
                itemHolder.remark.setText(item.getTitle());
                break;
            case 3:
                itemHolder.title.setText("类型：色卡");
                itemHolder.layoutTop.setVisibility(View.VISIBLE);
                itemHolder.remark.setText(item.getTitle());
                break;
            case 4:
                itemHolder.title.setText("类型：剪样");
                itemHolder.layoutTop.setVisibility(View.VISIBLE);
                itemHolder.remark.setText(item.getTitle());
                break;
        }
        // Types 2 and 4 show the bold unit price and the detail amount; for example, price 12.00
        // and amount 3 give ￥12.00 and ×3. Type 3 always shows ×1. Any other type hides the amount
        // and clears both texts, so a recycled row keeps no old values.
        if (item.getType() == 4) {
            itemHolder.amount.setVisibility(View.VISIBLE);
            itemHolder.priceUnit.setText("￥" + item.getProPrice());
            itemHolder.priceUnit.getPaint().setFakeBoldText(true);
            itemHolder.amount.setText("×" + item.getAmount());
        } else if (item.getType() == 3) {
            itemHolder.amount.setVisibility(View.VISIBLE);
            itemHolder.priceUnit.setText("￥" + item.getProPrice());
            itemHolder.priceUnit.getPaint().setFakeBoldText(true);
            itemHolder.amount.setText("×1");
        } else if (item.getType() == 2) {
            itemHolder.amount.setVisibility(View.VISIBLE);
            itemHolder.priceUnit.setText("￥" + item.getProPrice());
            itemHolder.priceUnit.getPaint().setFakeBoldText(true);
            itemHolder.amount.setText("×" + item.getAmount());
        } else {
            itemHolder.amount.setVisibility(View.GONE);
            itemHolder.priceUnit.setText("");
            itemHolder.amount.setText("");
        }

        // The secondary status view is made visible on every bind. A null or empty name clears the
        // text rather than leaving the previous row's text.
        itemHolder.secStatus.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getSecStatusName()))
            itemHolder.secStatus.setText(item.getSecStatusName());
        else
            itemHolder.secStatus.setText("");

        // This is a plain string comparison, so only "" and "0.00" hide the original price; "0"
        // would still be shown with the ￥ prefix.
        if (!item.getPrice().equals("") && !item.getPrice().equals("0.00")) {
            itemHolder.originalPrice.setVisibility(View.VISIBLE);
            itemHolder.originalPrice.setText("￥" + item.getPrice());
        } else {
            itemHolder.originalPrice.setVisibility(View.GONE);
        }


    }

    /**
     * Runs after the base class setup and caches the row's views in the holder, so bindViewHolder
     * does no lookups. Every id used here must exist in order_buy_car_item.
     */
    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        super.initViews(holder, convertView);
        BuyCartItemHolder itemHolder = (BuyCartItemHolder) holder;
        itemHolder.title = (TextView) convertView.findViewById(R.id.lblTitle);
        itemHolder.remark = (TextView) convertView.findViewById(R.id.lblRemark);
        itemHolder.secStatus = (TextView) convertView.findViewById(R.id.lblSecStatus);
        itemHolder.priceUnit = (TextView) convertView.findViewById(R.id.lblPriceUnit);
        itemHolder.amount = (TextView) convertView.findViewById(R.id.lblAmount);
        itemHolder.layoutOrder = convertView.findViewById(R.id.layoutOrder);
        itemHolder.originalPrice = (TextView) convertView.findViewById(R.id.lblOriginalPrice);
        itemHolder.layoutTop = convertView.findViewById(R.id.layoutTop);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_buy_car_item;
    }

    private class BuyCartItemHolder extends ViewHolder {

        public TextView title, remark, priceUnit, secStatus, amount, originalPrice;
        public View layoutOrder, layoutTop;
    }
}
