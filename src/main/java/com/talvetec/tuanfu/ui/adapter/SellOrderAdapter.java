/*
 * Fills each row of the order_sell_item layout from one Datum, through the same BaseListAdapter2
 * hooks. Only the first Detail entry of an order drives the picture, the type label, the unit
 * price and the amount, and ruleType and the detail type decide which of these are shown. The
 * button width comes from the device density, read once in the constructor, and is applied both
 * when a row is created and on each bind. Clicking the button hands the order number and position
 * to the hosting QuickReceiptedPage, so the adapter must be built with that page as its Context.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.ordersellresp.Datum;
import com.talvetec.tuanfu.data.response.ordersellresp.Detail;
import com.talvetec.tuanfu.ui.finance.QuickReceiptedPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class SellOrderAdapter extends BaseListAdapter2 {
    private int itemWidth;

    public SellOrderAdapter(Context context, List<Datum> arr) {
        super(context, arr);

        // This converts 120 density-independent units to pixels, so a density of 2.0 gives 240 px.
        itemWidth = (int) (SystemUtils.getDeviceDensity(context) * 120);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new SellViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, final int pos) {
        SellViewHolder sellHolder = (SellViewHolder) holder;
        Datum data = (Datum) getItem(pos);
        // Only the first entry of the detail list is read here and below.
        if (null != data.getDetail()) {
            ImageLoader.loadWithResult(getContext(), sellHolder.icon, Uri.parse(UrlUtil.resolveUrl(((Detail) data.getDetail().get(0)).getPic(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            String type = "";
            // Codes 1 and 4 map to the same label, and any code other than 1 to 4 leaves the type
            // empty.
            switch (((Detail) data.getDetail().get(0)).getType()) {
                case 1:
                    type = "\u526a\u6837";
                    break;
                case 2:
                    type = "\u5927\u8d27";
                    break;
                case 3:
                    type = "\u8272\u5361";
                    break;
                case 4:
                    type = "\u526a\u6837";
            }
            // Rule types other than 1 and 4 show the type together with the price and amount, each
            // with a fixed prefix. Rule types 1 and 4 clear the price and amount instead.
            if (data.getRuleType() != 1 && data.getRuleType() != 4) {
                sellHolder.typeText.setText(type);
                sellHolder.priceUnitText.setText("\uffe5" + ((Detail) data.getDetail().get(0)).getProPrice());
                sellHolder.amountText.setText("\u00d7" + ((Detail) data.getDetail().get(0)).getAmount());
            } else {
                sellHolder.priceUnitText.setText("");
                sellHolder.amountText.setText("");
                // For rule types 1 or 4 with detail type 3 or 4, the buyer message takes the place
                // of the type label.
                if (((Detail) data.getDetail().get(0)).getType() == 4 || ((Detail) data.getDetail().get(0)).getType() == 3)
                {
                    sellHolder.typeText.setText(data.getBuyerMessage());
                }
                else
                {
                    sellHolder.typeText.setText(type);
                }
            }
        } else {
            // With no details, loading an empty string through Glide replaces whatever image the
            // recycled row held, and the text fields are cleared for the same reason.
            Glide.with(getContext()).load("").centerCrop().crossFade().into(sellHolder.icon);
            sellHolder.typeText.setText("");
            sellHolder.priceUnitText.setText("");
            sellHolder.amountText.setText("");
        }
        sellHolder.statusText.setText("\u5f85\u6536\u8d27");
        sellHolder.timeText.setText(TimeFormatter.formatDateTimeSeconds(data.getAddTime()));
        sellHolder.nameLabel.setText(data.getBuyerName());
        sellHolder.phoneText.setText(data.getContactPhone() + " " + data.getProvince() + " " + data.getCity());
        sellHolder.priceText.setText("\u53ef\u7533\u8bf7\u91d1\u989d\uff1a\uffe5 " + data.getPrice());
        // A non-empty consignee is wrapped in parentheses, for example "Li" becomes "(Li)". A null
        // consignee would throw here.
        if (!data.getConsignee().isEmpty())
        {
            sellHolder.contactNameText.setText("("+data.getConsignee()+")");
        } else
        {
            sellHolder.contactNameText.setText("");
        }
        if(data.getIsRule() == 1){
            sellHolder.ruleImage.setVisibility(View.VISIBLE);
        }
        else
        {
            sellHolder.ruleImage.setVisibility(View.GONE);
        }

        // This runs after the branches above and wins over them, so a type-1 first detail never
        // shows a price or amount, whatever the rule type. The null check is repeated because this
        // line is reached on both paths.
        if (data.getDetail() != null && ((Detail) data.getDetail().get(0)).getType() == 1){
            sellHolder.priceUnitText.setText("");
            sellHolder.amountText.setText("");
        }

        // The width is set again on every bind, so a row keeps the computed width even if its
        // layout params were changed after initViews.
        ViewGroup.LayoutParams layoutParams = sellHolder.buttonText.getLayoutParams();
        layoutParams.width = itemWidth;
        sellHolder.buttonText.setLayoutParams(layoutParams);

        sellHolder.buttonText.setTextColor(getContext().getResources().getColor(R.color.white));
        sellHolder.buttonText.setBackgroundResource(R.drawable.layout_redius_bottom_button);

        // The position is stored as a tag so the listener reads the row's current position rather
        // than a captured one. A new listener replaces the old one on each bind.
        sellHolder.buttonText.setTag(pos);
        sellHolder.buttonText.setText("\u7533\u8bf7\u6781\u901f\u5230\u8d26");
        sellHolder.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to QuickReceiptedPage throws ClassCastException if the adapter was
                // built with any other Context.
                int position = (int) v.getTag();
                Datum data = (Datum) getItem(position);
                ((QuickReceiptedPage) (getContext())).confirmDelete(data.getOrderNum(),position);
            }
        });

    }

    @Override
    protected void initViews(ViewHolder holder, View contentView) {
        super.initViews(holder, contentView);
        SellViewHolder sellHolder = (SellViewHolder) holder;
        sellHolder.statusText = (TextView) contentView.findViewById(R.id.lblStatus);
        sellHolder.timeText = (TextView) contentView.findViewById(R.id.lblTime);
        sellHolder.phoneText = (TextView) contentView.findViewById(R.id.lblPhone);
        sellHolder.typeText = (TextView) contentView.findViewById(R.id.lblType);
        sellHolder.priceText = (TextView) contentView.findViewById(R.id.lblPrice);
        sellHolder.plainText = (TextView) contentView.findViewById(R.id.lblPlain);
        sellHolder.buttonText = (TextView) contentView.findViewById(R.id.lblButton);
        sellHolder.contactNameText = (TextView) contentView.findViewById(R.id.lblContactName);
        sellHolder.priceUnitText = (TextView) contentView.findViewById(R.id.lblPriceUnit);
        sellHolder.amountText = (TextView) contentView.findViewById(R.id.lblAmount);
        sellHolder.orderLayout = contentView.findViewById(R.id.layoutOrder);
        sellHolder.bottomLayout = contentView.findViewById(R.id.layoutBottom);
        sellHolder.ruleImage = contentView.findViewById(R.id.imgRule);
        // Sets the initial button width once per created row. Each bind then applies the same
        // width again through the layout params.
        sellHolder.buttonText.setWidth(itemWidth);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_sell_item;
    }

    private class SellViewHolder extends ViewHolder {
        public TextView statusText;
        public TextView timeText;
        public TextView phoneText;
        public TextView typeText;
        public TextView priceText;
        public TextView plainText;
        public TextView buttonText;
        public TextView contactNameText;
        public TextView priceUnitText;
        public TextView amountText;
        public View orderLayout;
        public View bottomLayout;
        public View ruleImage;
    }

}
