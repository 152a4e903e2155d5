/*
 * Shows purchase records with a remark, an optional amount, a picture and a video marker,
 * following BaseListAdapter2's row flow with the send_pruchase_item layout. initViews finds the
 * extra views once per row view, and bindViewHolder fills them for each record.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class PurchaseRecordAdapter extends BaseListAdapter2 {

    public PurchaseRecordAdapter(Context context, List<Datum> purchaseRecordList) {
        super(context, purchaseRecordList);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new PurchaseRecordHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, final int position) {
        final PurchaseRecordHolder holder = (PurchaseRecordHolder) vh;
        final Datum purchaseRecord = (Datum) getItem(position);

        holder.nameLabel.setText(purchaseRecord.getRemark());
        // An empty or null amount hides the whole amount block; otherwise amount and unit are
        // joined with no space, e.g. "12" and "kg" give "12kg".
        if (TextUtils.isEmpty(purchaseRecord.getAmount())) {
            holder.layoutAmount.setVisibility(View.GONE);
        } else {
            holder.layoutAmount.setVisibility(View.VISIBLE);
            holder.amountText.setText(purchaseRecord.getAmount() + purchaseRecord.getUnit());
        }
        // The picture value goes through UrlUtil.parseUri with AppConstants.imageUrl; the two
        // drawables are shown while loading and when no image is available.
        ImageLoader.loadAny(getContext(), holder.icon, UrlUtil.parseUri(purchaseRecord.getPic(), AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // Set on every bind so a recycled row does not keep the marker of a previous video record.
        holder.videoMark.setVisibility(purchaseRecord.getIs_video() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        super.initViews(vh, convertView);
        PurchaseRecordHolder holder = (PurchaseRecordHolder) vh;
        holder.layoutAmount = convertView.findViewById(R.id.layoutAmount);
        holder.amountText = (TextView) convertView.findViewById(R.id.lblAmount);
        holder.videoMark = (AppCompatImageView) convertView.findViewById(R.id.iv_video_mark);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.send_pruchase_item;
    }

    private class PurchaseRecordHolder extends ViewHolder {
        public View layoutAmount;
        public TextView amountText;
        public AppCompatImageView videoMark;
    }
}
