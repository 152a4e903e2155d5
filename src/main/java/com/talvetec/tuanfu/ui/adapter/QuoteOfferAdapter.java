/*
 * Fills each row of the quote_me_item layout from one Datum in the list passed to the constructor,
 * through the hooks of BaseListAdapter2. createViewHolder supplies an OfferViewHolder, initViews
 * looks up its views once per created row, and bindViewHolder then rewrites them for each
 * position. The audit flag decides whether the audit label or the read label may show, and the
 * status code picks the status text and its background colour. The picture URL is resolved against
 * AppConstants.imageUrl and loaded with loading and fallback drawables.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getreceiveofferlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class QuoteOfferAdapter extends BaseListAdapter2 {

    public QuoteOfferAdapter(Context context, List<Datum> arr) {
        super(context, arr);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new OfferViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        // Both casts rely on createViewHolder returning an OfferViewHolder and on the list holding
        // only Datum objects.
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        Datum data = (Datum) getItem(pos);
        offerHolder.nameLabel.setText(data.getRemark());
        // The offer time arrives as a numeric string, and Long.parseLong throws
        // NumberFormatException if it is null or not a whole number.
        offerHolder.timeText.setText(TimeFormatter.formatShortDateTime(Long.parseLong(data.getOfferTime())));
        // Audit values 0 and 2 show the audit label with their own text and colour and hide the
        // read label. Any other value hides the audit label, and the read flag then decides the
        // read label. Rows are recycled, so each branch sets both visibilities.
        if (data.getIsAudit() == 0) {
            offerHolder.auditText.setVisibility(View.VISIBLE);
            offerHolder.auditText.setText("\u5ba1\u6838\u4e2d");
            offerHolder.auditText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            offerHolder.readText.setVisibility(View.GONE);
        } else if (data.getIsAudit() == 2) {
            offerHolder.auditText.setVisibility(View.VISIBLE);
            offerHolder.auditText.setText("\u5ba1\u6838\u5931\u8d25");
            offerHolder.auditText.setTextColor(getContext().getResources().getColor(R.color.red));
            offerHolder.readText.setVisibility(View.GONE);
        } else {
            offerHolder.auditText.setVisibility(View.GONE);
            // Integer.valueOf parses the string flag, and the result is unboxed for the
            // comparison, so a non-numeric flag throws.
            if (Integer.valueOf(data.getIsread()) == 0) {
                offerHolder.readText.setVisibility(View.GONE);
            } else {
                offerHolder.readText.setVisibility(View.VISIBLE);
            }
        }
        // Status values other than 0, 1 or 2 leave the text and background untouched, so a
        // recycled row keeps the previous item's status.
        if (Integer.valueOf(data.getStatus()) == 0) {
            offerHolder.statusText.setText("\u5bfb\u627e\u4e2d");
            offerHolder.statusText.setBackgroundColor(getContext().getResources().getColor(R.color.is_founding));
        } else if (Integer.valueOf(data.getStatus()) == 1) {
            offerHolder.statusText.setText("\u5df2\u7ed3\u675f");
            offerHolder.statusText.setBackgroundColor(getContext().getResources().getColor(R.color.is_found));
        } else if (Integer.valueOf(data.getStatus()) == 2) {
            offerHolder.statusText.setText("\u5df2\u8fc7\u671f");
            offerHolder.statusText.setBackgroundColor(getContext().getResources().getColor(R.color.over_valid));
        }
        // holder.icon comes from the base ViewHolder and is filled in by super.initViews.
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(data.getPic(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        offerHolder.videoMark.setVisibility(data.getIs_video() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(ViewHolder holder, View contentView) {
        // The base lookup must run first, because bindViewHolder also uses the base fields
        // nameLabel and icon.
        super.initViews(holder, contentView);
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        offerHolder.statusText = (TextView) contentView.findViewById(R.id.lblStatus);
        offerHolder.timeText = (TextView) contentView.findViewById(R.id.lblDatetime);
        offerHolder.readText = (TextView) contentView.findViewById(R.id.lblHasRead);
        offerHolder.auditText = (TextView) contentView.findViewById(R.id.lblHasAudit);
        offerHolder.videoMark = (AppCompatImageView) contentView.findViewById(R.id.iv_video_mark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quote_me_item;
    }

    private class OfferViewHolder extends ViewHolder {
        public TextView statusText;
        public TextView timeText;
        public TextView readText;
        public TextView auditText;
        private AppCompatImageView videoMark;
    }

}
