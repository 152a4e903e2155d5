/*
 * Binds payment method rows by overriding the base list adapter's hooks. createViewHolder makes
 * the holder, initViews finds its views by id, getLayoutId names the row layout, and
 * bindViewHolder fills a row for a position. Row styling depends on position, while status and
 * type decide whether a row shows and what a tap does. A tap calls back into the hosting CashPage
 * to select a method or open merchant registration, or it shows a toast. The context passed in
 * must therefore be a CashPage, because binding and taps cast it.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getpaymentlistresp.PaymentList;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class PaymentListAdapter extends BaseListAdapter2 {
    /**
     * Plain holder of one row's views, filled by initViews.
     */
    private class PaymentViewHolder extends ViewHolder {
        ImageView iconImage;
        TextView titleText;
        TextView subTitleText;
        ImageView checkImage;
        View topView;
        View topOneView;
        View bigLayout;
    }

    public PaymentListAdapter(Context context, List<PaymentList> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new PaymentViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder h, final int position) {
        PaymentViewHolder holder = (PaymentViewHolder) h;
        final PaymentList paymentList = (PaymentList) getItem(position);

        // Row 0 hides both top views and shows a 14sp black-on-white subtitle. Row 1 shows
        // topOneView, and every later row shows topView instead. Both of these use a 10sp red
        // subtitle on a rounded red background.
        if (position == 0) {
            holder.topView.setVisibility(View.GONE);
            holder.topOneView.setVisibility(View.GONE);
            holder.subTitleText.setTextColor(getContext().getResources().getColor(R.color.black_light));
            holder.subTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.subTitleText.setTextSize(14);
        } else if (position == 1) {
            holder.topOneView.setVisibility(View.VISIBLE);
            holder.topView.setVisibility(View.GONE);
            holder.subTitleText.setTextColor(getContext().getResources().getColor(R.color.warn_red));
            holder.subTitleText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_red_cash));
            holder.subTitleText.setTextSize(10);
        } else {
            holder.topOneView.setVisibility(View.GONE);
            holder.topView.setVisibility(View.VISIBLE);
            holder.subTitleText.setTextColor(getContext().getResources().getColor(R.color.warn_red));
            holder.subTitleText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_red_cash));
            holder.subTitleText.setTextSize(10);
        }

        // Status 3 hides the whole row and skips the rest of binding; every other path below sets
        // the row's visibility again, so a recycled row that was hidden comes back.
        if(paymentList.getStatus() == 3){
            holder.bigLayout.setVisibility(View.GONE);
        }else{
            ImageLoader.loadAny(getContext(), holder.iconImage,
                    Uri.parse(UrlUtil.resolveUrl(paymentList.getIcon(), AppConstants.IMAGE_SPEC)),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);
            holder.titleText.setText(paymentList.getTitle());
            if (!TextUtils.isEmpty(paymentList.getSubTitle())) {
                holder.subTitleText.setText(paymentList.getSubTitle());
                holder.subTitleText.setVisibility(View.VISIBLE);
            } else {
                holder.subTitleText.setVisibility(View.GONE);
            }
            if (paymentList.isSelect()) {
                holder.checkImage.setImageResource(R.drawable.common_ico_check);
            } else {
                holder.checkImage.setImageResource(R.drawable.common_ico_uncheck);
            }
            // Type 3 is shown only when the CashPage's isWeChatInstalled returns true; all other
            // types are shown.
            if(paymentList.getType() == 3){
                if(((CashPage) getContext()).isWeChatInstalled()){
                    holder.bigLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.bigLayout.setVisibility(View.GONE);
                }
            }else{
                holder.bigLayout.setVisibility(View.VISIBLE);
            }
            holder.bigLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects the method when status is 1, when type 5 has a status below 3,
                    // or when type 1 has status 4; for example, type 1 with status 4 calls
                    // selectPayMethod with its type and position. Type 9 with status 91 opens
                    // merchant registration, type 1 with status 6 only shows a toast, and any
                    // other combination does nothing.
                    if(paymentList.getStatus() == 1
                            || (paymentList.getType() == 5 && paymentList.getStatus() < 3)
                            || (paymentList.getType() == 1 && paymentList.getStatus() == 4)){
                        ((CashPage) getContext()).selectPayMethod(paymentList.getType(),position);
                    }else if(paymentList.getType() == 9 && paymentList.getStatus() == 91){
                        ((CashPage) getContext()).openMerchantRegister();
                    }else if(paymentList.getType() == 1 && paymentList.getStatus() == 6){
                        Toast.makeText(getContext(),"钱包余额不足",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        super.initViews(vh, convertView);
        // Each id must be present in the given row view, because findViewById returns null for a
        // missing id and binding would throw when it touches that field.
        PaymentViewHolder holder = (PaymentViewHolder) vh;
        holder.iconImage = (ImageView) convertView.findViewById(R.id.img_icon);
        holder.titleText = (TextView) convertView.findViewById(R.id.title);
        holder.subTitleText = (TextView) convertView.findViewById(R.id.sub_title);
        holder.checkImage = (ImageView) convertView.findViewById(R.id.img_check);
        holder.topView = convertView.findViewById(R.id.view_top);
        holder.topOneView = convertView.findViewById(R.id.view_top_one);
        holder.bigLayout = convertView.findViewById(R.id.layout_big);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_pay_ment_list_item;
    }
}
