/*
 * Renders each purchase Datum into an item view: a remote image, badges driven by integer flags, a
 * cover icon chosen from delete and status codes, text fields, and a selection mask. Taps on
 * img_del and imgMask are registered as child clicks, so they reach BaseQuickAdapter's child-click
 * listener rather than an item click. clearSelection resets the select flag on the shared data
 * list, and removeItem deletes one entry and refreshes the positions after it.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.pushlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class PurchaseTabAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {
    private int layoutResId;

    @Override
    protected void convert(BaseViewHolder helper, Datum item) {
        bindItem(helper, (Datum) item);
    }

    public PurchaseTabAdapter(int layoutResId, List<Datum> datas) {
        super(layoutResId, datas);
    }

    protected void bindItem(BaseViewHolder holder, Datum item) {
        ImageView ivImg = holder.getView(R.id.imgIcon);
        // The item's picture path is resolved against the image base URL, with a loading
        // placeholder and a fallback image if the load fails.
        ImageLoader.loadWithResult(mContext, ivImg,
                Uri.parse(UrlUtil.resolveUrl(item.getPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        // Only the value 1 shows a badge; 0 or any other value hides it.
        if (item.getIsOffered() == 1) {
            holder.getView(R.id.img_has_offer).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_has_offer).setVisibility(View.GONE);
        }
        if (item.getIsCustomize() == 1) {
            // INVISIBLE rather than GONE keeps the customize marker's space, so the layout does
            // not shift.
            holder.getView(R.id.viewIsCustomize).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.viewIsCustomize).setVisibility(View.INVISIBLE);
        }
        // A recordStatus of 0 marks the item unread; any other value hides the dot.
        if (item.getRecordStatus() == 0) {
            holder.getView(R.id.imgUnRead).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.imgUnRead).setVisibility(View.GONE);
        }

        // Any delStatus other than 1 wins over status: delStatus 0 with status 2 still shows the
        // deleted icon. Only delStatus 1 falls through to the status icons.
        if (item.getDelStatus() != 1) {
            holder.getView(R.id.imgCover).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.imgCover, R.drawable.purchase_ico_del);
        } else {
            // Status 1, 2 and 3 each pick an icon; any other status hides the cover.
            if (item.getStatus() == 1) {
                holder.getView(R.id.imgCover).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.imgCover, R.drawable.purchase_ico_is_found);
            } else if (item.getStatus() == 2) {
                holder.getView(R.id.imgCover).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.imgCover, R.drawable.purchase_ico_light);
            } else if (item.getStatus() == 3) {
                holder.getView(R.id.imgCover).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.imgCover, R.drawable.purchase_ico_over_valid);
            } else {
                holder.getView(R.id.imgCover).setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.lblName, item.getRemark());
        // The amount is shown only for type 1: type 2 with amount 5 shows an empty label.
        if (item.getType() == 1) {
            holder.setText(R.id.lblAmount, "" + item.getAmount());
        } else {
            holder.setText(R.id.lblAmount, "");
        }
        holder.setText(R.id.textUnit, item.getUnit());
        // The mask follows each item's own select flag, which clearSelection resets.
        if (item.isSelect()) {
            holder.getView(R.id.layout_mask).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_mask).setVisibility(View.GONE);
        }
        // Registers these children for the adapter's child-click callback; the handling lives in
        // whoever sets that listener.
        holder.addOnClickListener(R.id.img_del);
        holder.addOnClickListener(R.id.imgMask);
        holder.getView(R.id.iv_video_mark).setVisibility(item.getIs_video()? View.VISIBLE:View.GONE);
    }

    //重置item选中状态
    public void clearSelection() {
        // Clears the select flag on every item and refreshes the list so each mask is hidden.
        for (int i = 0; i < mData.size(); i++) {
            if (((Datum) mData.get(i)).isSelect()) {
                ((Datum) mData.get(i)).setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index into mData, or remove throws.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the items that moved up: with 10 items, removing index 3 leaves 9, so positions
        // 3 through 8 (6 items) are refreshed.
        notifyItemRangeChanged(position, mData.size()-position);
    }


}
