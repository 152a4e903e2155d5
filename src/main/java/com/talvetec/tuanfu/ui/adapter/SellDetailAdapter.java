/*
 * Shows the line items of a sale as list rows, and the item type (1 to 4) decides what the product
 * part of each row shows. Types 2 to 4 label the deal kind with an optional color and show title,
 * quantity, unit price, a rule icon and the first thumbnail, while type 1 hides that part. Each
 * bind then sets the commission text, the original price, a refund or appeal label chosen from the
 * secondary status code, and the status name. The adapter itself handles taps on the refund label.
 * It reads the row index from the label's tag, broadcasts a close request for open web pages, and
 * opens the seller refund page built from the app's web URL list.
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
import com.talvetec.tuanfu.data.response.selldetailresp.ProDetail;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

public class SellDetailAdapter extends BaseAdapter implements View.OnClickListener {
    Context context;
    List<ProDetail> details;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int i) {
        return getDetail(i);
    }


    public SellDetailAdapter(Context context, List<ProDetail> details) {
        this.context = context;
        this.details = details;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    public ProDetail getDetail(int index) {
        return details.get(index);
    }


    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder pattern: a null view is inflated and its children cached in the tag; a
        // recycled view returns its holder from the tag.
        SellDetailViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sell_detail_item, null);
            holder = new SellDetailViewHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.imgFineFabricCover);
            holder.dealTypeText = (TextView) view.findViewById(R.id.lblFineFabricDealType);
            holder.titleText = (TextView) view.findViewById(R.id.lblFineFabricTitle);
            holder.amountText = (TextView) view.findViewById(R.id.lblFineFabricAmount);
            holder.priceText = (TextView) view.findViewById(R.id.lblFineFabricPrice);
            holder.rowView = view.findViewById(R.id.layoutFineFabric);
            holder.statusText = (TextView) view.findViewById(R.id.lblStatus);
            holder.originalPriceText = (TextView) view.findViewById(R.id.lblOriginalPrice);
            holder.ruleIcon = (ImageView) view.findViewById(R.id.lblRule);
            holder.refundText = (TextView) view.findViewById(R.id.lblDealRefund);
            holder.workerText = (TextView) view.findViewById(R.id.lblWorker);
            view.setTag(holder);
        } else {
            holder = (SellDetailViewHolder) view.getTag();
        }
        ProDetail detail = details.get(i);
        // These resets run before the type branches, so a recycled row that was hidden or showed
        // the rule icon does not carry that state into this item.
        holder.rowView.setVisibility(View.VISIBLE);
        holder.ruleIcon.setVisibility(View.GONE);
        // A detail with an empty image list shows the no-image placeholder on the cover.
        holder.coverImage.setImageResource(R.drawable.common_img_noimage);
        if (detail.getType() == 1) {
            holder.rowView.setVisibility(View.GONE);
        } else if (detail.getType() == 2) {
            // For bulk items, rule types 1 and 4 hide the whole product block; for cut samples,
            // the same codes only blank the texts.
            if (detail.getRuleType() == 1 || detail.getRuleType() == 4) {
                holder.rowView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(detail.getColor())) {
                    holder.dealTypeText.setText("类型：大货");
                } else {
                    holder.dealTypeText.setText(detail.getColor() + ";大货");
                }
                holder.titleText.setText(detail.getTitle());
                holder.amountText.setVisibility(View.VISIBLE);
                holder.amountText.setText("×" + detail.getAmount());
                // For example, proPrice "12.50" with unit "m" gives "￥12.50m". Any separator must
                // already be part of the unit.
                holder.priceText.setText("￥" + detail.getProPrice() + detail.getUnit());
                // Only hasRule 1 shows the icon; any other value leaves it hidden by the reset
                // above.
                if (detail.getHasRule() == 1) {
                    holder.ruleIcon.setVisibility(View.VISIBLE);
                }
                // Only the first image's thumbnail is loaded.
                if (detail.getImgList().size() > 0)
                    ImageLoader.loadWithResult(context, holder.coverImage, UrlUtil.parseUri(detail.getImgList().get(0).getThumbImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            }
        } else if (detail.getType() == 3) {
            if (TextUtils.isEmpty(detail.getColor())) {
                holder.dealTypeText.setText("类型：色卡");
            } else {
                holder.dealTypeText.setText(detail.getColor() + ";色卡");
            }
            holder.titleText.setText(detail.getTitle());
            holder.amountText.setVisibility(View.VISIBLE);
            holder.amountText.setText("×" + detail.getAmount());
            holder.priceText.setText("￥" + detail.getProPrice() + detail.getUnit());
            if (detail.getHasRule() == 1) {
                holder.ruleIcon.setVisibility(View.VISIBLE);
            }
            if (detail.getImgList().size() > 0)
                ImageLoader.loadWithResult(context, holder.coverImage, UrlUtil.parseUri(detail.getImgList().get(0).getThumbImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else if (detail.getType() == 4) {
            if (TextUtils.isEmpty(detail.getColor())) {
                holder.dealTypeText.setText("类型：剪样");
            } else {
                holder.dealTypeText.setText(detail.getColor() + ";剪样");
            }
            holder.titleText.setText(detail.getTitle());
            // The title set just above is cleared here, so for these rule types the row keeps only
            // the deal-type label, the rule icon and the cover.
            if (detail.getRuleType() == 1 || detail.getRuleType() == 4) {
                holder.amountText.setVisibility(View.GONE);
                holder.titleText.setText("");
                holder.amountText.setText("");
                holder.priceText.setText("");
            } else {
                holder.amountText.setVisibility(View.VISIBLE);
                holder.amountText.setText("×" + detail.getAmount());
                holder.priceText.setText("￥" + detail.getProPrice() + detail.getUnit());
            }
            if (detail.getHasRule() == 1) {
                holder.ruleIcon.setVisibility(View.VISIBLE);
            }
            if (detail.getImgList().size() > 0)
                ImageLoader.loadWithResult(context, holder.coverImage, UrlUtil.parseUri(detail.getImgList().get(0).getThumbImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }

        // The commission ratio text is shown exactly as given whenever it is non-empty.
        if (!TextUtils.isEmpty(detail.getCommissionRatio())) {
            holder.workerText.setVisibility(View.VISIBLE);
            holder.workerText.setText(detail.getCommissionRatio());
        } else {
            holder.workerText.setVisibility(View.GONE);
        }

        // The price must not be null, since equals is called on it. "" and "0.00" hide the
        // original price; any other string, such as "35.00", shows "￥35.00".
        if (detail.getPrice().equals("") || detail.getPrice().equals("0.00")) {
            holder.originalPriceText.setVisibility(View.GONE);
        } else {
            holder.originalPriceText.setVisibility(View.VISIBLE);
            holder.originalPriceText.setText("￥" + detail.getPrice());
        }

        // Code 0 hides the label. Codes 1, 2, 3 and 5 show refund details and code 4 shows refund
        // completed. Codes 6, 7, 9, 10 and 11 show appeal details, and codes 8 and 12 show appeal
        // ended.
        if (detail.getSecStatus() == 0) {
            holder.refundText.setVisibility(View.GONE);
        } else if (detail.getSecStatus() == 1 || detail.getSecStatus() == 2 || detail.getSecStatus() == 3 || detail.getSecStatus() == 5) {
            holder.refundText.setText("退款详情");
            holder.refundText.setVisibility(View.VISIBLE);
        } else if (detail.getSecStatus() == 4) {
            holder.refundText.setText("退款完成");
            holder.refundText.setVisibility(View.VISIBLE);
        } else if (detail.getSecStatus() == 6 || detail.getSecStatus() == 7 || detail.getSecStatus() == 9 || detail.getSecStatus() == 10 || detail.getSecStatus() == 11) {
            holder.refundText.setText("申诉详情");
            holder.refundText.setVisibility(View.VISIBLE);
        } else if (detail.getSecStatus() == 8 || detail.getSecStatus() == 12) {
            holder.refundText.setText("申诉结束");
            holder.refundText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(detail.getSecStatusName())) {
            holder.statusText.setText(detail.getSecStatusName());
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        // The row index is set again on every bind, so a recycled label always points at its
        // current position for onClick.
        holder.refundText.setTag(i);
        holder.refundText.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Only refund labels get this listener, and getView tags each one with its position, so
        // the tag unboxes to a valid index into details.
        int pos = (int) v.getTag();
        ProDetail detail = details.get(pos);
        if(v.getId() == R.id.lblDealRefund){
            Intent intent;
            // close any web page that is still open before showing the refund page
            getContext().sendBroadcast(new Intent("closewebview"));
            intent = new Intent(getContext(), WebViewActivity.class);
            String url;
            // Both a missing URL list and a list with an empty seller refund address fall to the
            // else branch.
            if (App.getWebList()!=null && !TextUtils.isEmpty(App.getWebList().getSellerRefundDetail())) {
                // The URL is the refund-detail address, then "?token=" with the login token,
                // then "&pre_id=" with this row's refund value.
                url=App.getWebList().getSellerRefundDetail()+"?token="+GlobalState.getToken()+"&pre_id="+detail.getRefund();
            } else {
                // the web page addresses are not loaded yet (or hold no seller address): no page opens
                if (getContext() instanceof HomePage)
                    ((HomePage) getContext()).loadWebUrls();
                return;
            }
            intent.putExtra("url", url);
            getContext().startActivity(intent);
        }
    }

    /**
     * Returns the context given to the constructor; onClick uses it for the broadcast, the
     * HomePage check and starting the web page.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * rowView is the product block that the type and rule checks hide. The other fields are the
     * texts and icons set on each bind.
     */
    public static class SellDetailViewHolder {
        ImageView coverImage;
        TextView priceText;
        TextView dealTypeText;
        TextView titleText;
        TextView amountText;
        TextView statusText;
        TextView originalPriceText;
        TextView workerText;
        TextView refundText;
        ImageView ruleIcon;
        View rowView;
    }
}
