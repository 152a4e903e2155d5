/*
 * Shows purchase requests, one Datum per purchaselist_grid_glide_item row, with picture, remark,
 * status icon, amount and unit, customized and offered marks, relative update time and city. The
 * remark colour marks a request as read: a request whose bid appears in the has_read
 * shared-preference string is greyed. Taps send the position and the tapped view to the listener
 * through dispatchClick.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchaselistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * 正在求购
 */

public class PurchaseListAdapter2 extends BaseRecyclerLoaderAdapter {

    private Context context;
    private OnItemClickListener listener;

    private List<Datum> datums;

    public PurchaseListAdapter2(List<Datum> datums, Context context) {
        super(context);
        this.context = context;
        this.datums = datums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchaselist_grid_glide_item, parent, false);
        return new PurchaseListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Datum datum = datums.get(position);
        PurchaseListItemHolder viewHolder = (PurchaseListItemHolder) holder;
        ImageLoader.loadWithResult(context, viewHolder.icon, Uri.parse(UrlUtil.resolveUrl(datum.getPic(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.nameLabel.setText(datum.getRemark());
        // The has_read check further down sets this colour again and runs last, so that check
        // decides the colour shown.
        if (datum.isClick()){
            viewHolder.nameLabel.setTextColor(context.getResources().getColor(R.color.black_light));
        }else {
            viewHolder.nameLabel.setTextColor(context.getResources().getColor(R.color.text_333333));
        }
        // Status 1 shows the found icon, status 3 the over-valid icon, and any other status hides
        // the icon.
        if (datum.getStatus() == 1){
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.statusIcon.setImageResource(R.drawable.purchase_ico_is_found);
        } else if (datum.getStatus() == 3){
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.statusIcon.setImageResource(R.drawable.purchase_ico_over_valid);
        } else {
            viewHolder.statusIcon.setVisibility(View.GONE);
        }
        // Type 1 with amount 5 shows 5 and its unit, and type 1 with amount 0 blanks both. Any
        // other type blanks the amount but still sets the unit.
        if (datum.getType() == 1){
            if (datum.getAmount() == 0){
                viewHolder.amountLabel.setText("");
                viewHolder.unitLabel.setText("");
            } else {
                viewHolder.amountLabel.setText(datum.getAmount() + "");
                viewHolder.unitLabel.setText(datum.getUnit());
            }
        } else {
            viewHolder.amountLabel.setText("");
            viewHolder.unitLabel.setText(datum.getUnit());
        }
        if (datum.getIsCustomize() == 1){
            viewHolder.customizedLabel.getPaint().setFakeBoldText(true);
            viewHolder.customizedLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.customizedLabel.setVisibility(View.GONE);
        }
        // Visibility follows the amount text just set: an empty amount hides both labels, so for
        // types other than 1 the unit text is set but not shown.
        if (viewHolder.amountLabel.getText().toString().length()<=0){
            viewHolder.amountLabel.setVisibility(View.GONE);
            viewHolder.unitLabel.setVisibility(View.GONE);
        }else {
            viewHolder.amountLabel.setVisibility(View.VISIBLE);
            viewHolder.unitLabel.setVisibility(View.VISIBLE);
        }
        if (datum.getIsOffered() ==1){
            viewHolder.offerImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.offerImage.setVisibility(View.GONE);
        }
        viewHolder.leftLabel.setText(TimeFormatter.formatRelativeDateTime(datum.getAlterTime()));
        viewHolder.addressLabel.setText(datum.getCity());
        // The click reports the position captured at bind time, and the listener is used without a
        // check, so setListener must be called before a tap.
        viewHolder.rootView.setOnClickListener(view -> dispatchClick(position, view));

        // 已读过的求购标题置灰
        String text = (String) SharedPrefUtil.get("has_read", "");
        // A request counts as read when the stored string contains its bid as text.
        if (text.contains(datum.getBid() + "")) {
            viewHolder.nameLabel.setTextColor(ContextCompat.getColor(context, R.color.black_light));

        } else {
            viewHolder.nameLabel.setTextColor(ContextCompat.getColor(context, R.color.text_333333));

        }

        viewHolder.videoMark.setVisibility(datum.getIs_video()?View.VISIBLE:View.GONE);
    }

    private void dispatchClick(int position, View view) {
        listener.onItemClick(position, view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The catch covers a holder that is not a PurchaseListItemHolder; for all others the
        // icon's Glide load is cancelled.
        try {
            Glide.clear(((PurchaseListItemHolder) holder).icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }
}
