/*
 * Lists the line items of one shop's order, one row per Detail: name, a type line combining color
 * and order type, selling price with units, quantity, an original price when a shop rule applies,
 * and a cover image loaded with Glide. OrderShopAdapter creates a fresh instance on each bind and
 * sets it on that row's nested list.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getorderproductresp.Detail;
import com.talvetec.tuanfu.util.AppConstants;

import java.text.DecimalFormat;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference and read directly by getCount and getView, so it must not be null.
     */
    List<Detail> details;

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    public ProductAdapter(Context context, List<Detail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    public Detail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        // A new formatter per bind with two fixed decimals, so "12.5" shows as "12.50".
        DecimalFormat priceFormat = new DecimalFormat("#####0.00");
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deal_shopping_item, null);
            holder = new ProductViewHolder();
            //商品图标
            holder.iconImage = (ImageView) convertView.findViewById(R.id.imgIcon);
            //商品名字
            holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
            //产品选择类型(色卡、剪样、大货)
            holder.typeLabel = (TextView) convertView.findViewById(R.id.lblDealType);
            //产品售价
            holder.priceLabel = (TextView) convertView.findViewById(R.id.lblPrice);
            //订单产品数量
            holder.amountLabel = (TextView) convertView.findViewById(R.id.lblAmount);
            //原价
            holder.originalPriceLabel = (TextView) convertView.findViewById(R.id.lblOriginalPrice);
            // The holder is kept as the tag so recycled rows skip the view lookups.
            convertView.setTag(holder);
        }else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        Detail productList = details.get(position);
        //设置商品名字
        holder.nameLabel.setText(productList.getName());

        //设置商品型号
        String typeLabel;
        // Order type 1 is "色卡", 2 is "剪样" and any other value "大货". Without a color the line reads
        // "类型：色卡"; with color "Red" and type 2 it reads "Red;剪样".
        if (TextUtils.isEmpty(productList.getColor())) {
            if (productList.getOrderType() == 1) {
                typeLabel = "类型：" + "色卡";
            }
            else if (productList.getOrderType() == 2) {
                typeLabel =  "类型：" + "剪样";
            }
            else {
                typeLabel = "类型：" + "大货";
            }

        } else {
            if (productList.getOrderType() == 1) {
                typeLabel = productList.getColor() + ";" + "色卡";
            }
            else if (productList.getOrderType() == 2) {
                typeLabel = productList.getColor() + ";" + "剪样";
            }
            else {
                typeLabel = productList.getColor() + ";" + "大货";
            }
        }
        holder.typeLabel.setText(typeLabel);

        //设置商品价格
        holder.priceLabel.setText("¥" + priceFormat.format(Double.valueOf(productList.getDiscount())) + productList.getUnits());
        holder.amountLabel.setText("×" + productList.getAmount());
        //设置原价(店铺优惠时才显示原价)
        if(!productList.getRuleId().equals("")){
            holder.originalPriceLabel.setVisibility(View.VISIBLE);
            holder.originalPriceLabel.setText("¥" + productList.getPrice());
        }else {
            holder.originalPriceLabel.setVisibility(View.GONE);
        }

        // The cover path is resolved by UrlUtil.resolveUrl against AppConstants.imageUrl; the
        // loading placeholder shows until Glide delivers the center-cropped image with a
        // cross-fade.
        Glide.with(context).load(Uri.parse(UrlUtil.resolveUrl(productList.getCover(), AppConstants.imageUrl)))
                .centerCrop().placeholder(R.drawable.common_img_loading).crossFade().into(holder.iconImage);
        return convertView;
    }

    /**
     * Per-row view cache for deal_shopping_item, filled once per inflated row.
     */
    public static class ProductViewHolder{
        ImageView iconImage;
        TextView typeLabel;
        TextView priceLabel;
        TextView nameLabel;
        TextView originalPriceLabel;
        TextView amountLabel;
    }
}
