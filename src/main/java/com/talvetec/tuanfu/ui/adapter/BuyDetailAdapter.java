/*
 * Shows the line items of a purchase in a list and handles taps on each row's refund label.
 * getView reuses rows through a BuyDetailViewHolder stored as the row view's tag, then fills it
 * from the Detail at that position. The Detail's type decides which label and fields appear, and
 * its refund button info decides whether the refund label shows. The row position is stored on the
 * refund label so onClick can find the Detail again, then opens either the refund-type chooser or
 * a refund detail web page.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.buydetailresp.Detail;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.ChooseRefundTypePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

public class BuyDetailAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used to inflate rows, load images and start activities from clicks.
     */
    Context context;

    List<Detail> details;

    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    public BuyDetailAdapter(Context context, List<Detail> details) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.details = details;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, or this throws a
        // NullPointerException.
        return details.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    public Detail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BuyDetailViewHolder holder;
        // Only a new row runs findViewById; a recycled row reads its cached holder back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.buy_detail_item, null);
            holder = new BuyDetailViewHolder();
            holder.cover = convertView.findViewById(R.id.imgFineFabricCover);
            holder.dealType = convertView.findViewById(R.id.lblFineFabricDealType);
            holder.title = convertView.findViewById(R.id.lblFineFabricTitle);
            holder.amount = convertView.findViewById(R.id.lblFineFabricAmount);
            holder.price = convertView.findViewById(R.id.lblFineFabricPrice);
            holder.fabricLayout = convertView.findViewById(R.id.layoutFineFabric);
            holder.status = convertView.findViewById(R.id.lblStatus);
            holder.originalPrice = convertView.findViewById(R.id.lblOriginalPrice);
            holder.refund = convertView.findViewById(R.id.lblDealRefund);
            holder.topDivider = convertView.findViewById(R.id.view_top);
            holder.topLayout = convertView.findViewById(R.id.layoutTop);


            convertView.setTag(holder);
        } else {
            holder = (BuyDetailViewHolder) convertView.getTag();
        }
        final Detail detail = details.get(position);
        // The divider separates rows, so it is hidden above the first row only.
        if (position > 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }
        // Type 1 hides the fabric block and fills none of its fields.
        if (detail.getType() == 1) {
            holder.fabricLayout.setVisibility(View.GONE);

        }//大货
        else if (detail.getType() == 2) {
            holder.fabricLayout.setVisibility(View.VISIBLE);
            // With no colour the label is the "类型：" prefix plus the type name. Otherwise it is the
            // colour, a semicolon and the type name. For example, colour "蓝" on type 2 gives
            // "蓝;大货".
            if (TextUtils.isEmpty(detail.getColor())) {
                holder.dealType.setText("类型：大货");
            } else {
                holder.dealType.setText(detail.getColor() + ";大货");
            }
            holder.title.setText(detail.getTitle());
            // Made visible again because the type 4 branch can hide it on a recycled row.
            holder.amount.setVisibility(View.VISIBLE);
            holder.amount.setText("×" + detail.getAmount());
            // The price is ￥, then proPrice, then unit, with no separator. For example, "12.50"
            // and "/米" give "￥12.50/米".
            holder.price.setText("￥" + detail.getProPrice() + detail.getUnit());

        }//色卡
        else if (detail.getType() == 3) {
            holder.fabricLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(detail.getColor())) {
                holder.dealType.setText("类型：色卡");
            } else {
                holder.dealType.setText(detail.getColor() + ";色卡");
            }
            holder.title.setText(detail.getTitle());
            holder.amount.setVisibility(View.VISIBLE);
            holder.amount.setText("×" + detail.getAmount());
            holder.price.setText("￥" + detail.getProPrice() + detail.getUnit());
            if (detail.getImgList().size() > 0)
                ImageLoader.loadWithResult(context, holder.cover, UrlUtil.parseUri(detail.getImgList().get(0).getThumbImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }//剪样
        else if (detail.getType() == 4) {
            // For rule types 1 and 4 only the label is written here. Title, amount and price are
            // cleared in this branch.
            if (detail.getRuleType() == 1 || detail.getRuleType() == 4) {
                holder.fabricLayout.setVisibility(View.VISIBLE);
                holder.title.setText("");
                holder.amount.setVisibility(View.GONE);
                holder.price.setText("");

                if (TextUtils.isEmpty(detail.getColor())) {
                    holder.dealType.setText("类型：剪样");
                } else {
                    holder.dealType.setText(detail.getColor() + ";剪样");
                }
            } else {
                holder.fabricLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(detail.getColor())) {
                    holder.dealType.setText("类型：剪样");
                } else {
                    holder.dealType.setText(detail.getColor() + ";剪样");
                }
                holder.title.setText(detail.getTitle());
                holder.amount.setVisibility(View.VISIBLE);
                holder.amount.setText("×" + detail.getAmount());
                holder.price.setText("￥" + detail.getProPrice() + detail.getUnit());

            }
            if (detail.getImgList().size() > 0)
                ImageLoader.loadWithResult(context, holder.cover, UrlUtil.parseUri(detail.getImgList().get(0).getThumbImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
        // The cover is the first image's thumbnail, resolved against AppConstants.imageUrl. With
        // an empty image list the no-image placeholder is shown on the cover.
        if (detail.getImgList().size() > 0)
            ImageLoader.loadWithResult(context, holder.cover, UrlUtil.parseUri(detail.getImgList().get(0).getThumbImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        else
            holder.cover.setImageResource(R.drawable.common_img_noimage);

        // Shown only for a non-empty value other than the exact string "0.00". For example,
        // "35.00" shows "￥35.00" and "0.00" hides the view.
        if (!TextUtils.isEmpty(detail.getPrice()) && !detail.getPrice().equals("0.00")) {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText("￥" + detail.getPrice());
        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }

        // getRefundButtonInfo must be non-null. The label appears only when isShowButton is 1, and
        // its text comes from the button title.
        if (detail.getRefundButtonInfo().getIsShowButton() == 1) {
            holder.refund.setVisibility(View.VISIBLE);
            holder.refund.setText(detail.getRefundButtonInfo().getButtonTitle());
        } else {
            holder.refund.setVisibility(View.GONE);
        }
        // Set to "" when the name is empty so a recycled row does not keep the previous item's
        // status.
        if (!TextUtils.isEmpty(detail.getSecStatusName()))
            holder.status.setText(detail.getSecStatusName());
        else holder.status.setText("");

        // The tag is reset on every bind so the shared listener, which is this adapter, reads the
        // row currently shown.
        holder.refund.setTag(position);
        holder.refund.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position set in getView.
        int position = (int) v.getTag();
        Detail detail = details.get(position);
        if (v.getId() == R.id.lblDealRefund) {
            // When refunds are allowed, the refund-type chooser gets the sub-order number under
            // "order_num".
            if (detail.getRefundButtonInfo().getIsAllowRefund() == 1) {
                Intent intent = new Intent(getContext(), ChooseRefundTypePage.class);
                intent.putExtra("order_num", detail.getOrderSubNum());
                getContext().startActivity(intent);

            } else {
                // Sends the "closewebview" broadcast before opening the new web page.
                getContext().sendBroadcast(new Intent("closewebview"));
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // With base URL B, token T and refund value R, the extra is "B?token=T&pre_id=R".
                // If the web list is null or its URL is empty, the extra is "".
                intent.putExtra("url", !(App.getWebList() == null) && !TextUtils.isEmpty(App.getWebList().getBuyerRefundDetail()) ? (App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + detail.getRefund()) : "");
                getContext().startActivity(intent);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Caches a row's views so each inflated row looks them up only once.
     */
    public static class BuyDetailViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView dealType;
        public TextView amount;
        public TextView price, status;
        public TextView originalPrice;
        public TextView refund;
        public View fabricLayout;
        public View topDivider;
        public View topLayout;
    }
}
