/*
 * Binds purchase-list entries (Datum) into rows through BaseQuickAdapter. convert hands each entry
 * to fillItem, which loads the icon and sets the name, status badge, amount and unit,
 * customized/offered/video marks, city and name colour. Each entry's click flag is state shared by
 * several methods: it drives the mask overlay, getClickedPosition returns the first flagged index,
 * and clearClicked resets every flag. recycleHolder clears the icon's pending image load when a
 * row is recycled, and removeItem edits the backing list and reports positions shifted by one.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchaselistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class PurchaseAllAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {
    private static final String TAG = "PurchaseAllAdapter";

    public PurchaseAllAdapter(int layoutResId, List<Datum> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Datum item) {
        Datum product = (Datum) item;
        fillItem(helper, product);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // recycleHolder calls super.onViewRecycled itself, so the base class's recycling still
        // runs through this path.
        recycleHolder((BaseViewHolder) holder);
    }

    protected void fillItem(BaseViewHolder votedHolder, Datum geMyPurchaseRespBean) {
        ImageView imgIcon = votedHolder.getView(R.id.imgIcon);
        // The pic path is resolved against AppConstants.imageUrl before parsing; the loading
        // drawable shows while the image loads and the no-image drawable shows on failure.
        ImageLoader.loadWithResult(mContext, imgIcon, Uri.parse(UrlUtil.resolveUrl(geMyPurchaseRespBean.getPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        votedHolder.setText(R.id.lblName, geMyPurchaseRespBean.getRemark());
        // The "has_read" check further down sets the name colour again, so that later block
        // decides the colour actually shown.
        if (geMyPurchaseRespBean.isClick()) {
            votedHolder.setTextColor(R.id.lblName, ContextCompat.getColor(mContext, R.color.black_light));
        } else {
            votedHolder.setTextColor(R.id.lblName, ContextCompat.getColor(mContext, R.color.text_333333));
        }
        // Status 1, 2 and 3 each show their own badge drawable; any other value hides the badge
        // with GONE. Visibility is set on every branch because rows are reused and may still show
        // an earlier item's badge.
        switch (geMyPurchaseRespBean.getStatus()) {
            case 1:
                votedHolder.setVisible(R.id.fakeImage, true);
                votedHolder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_is_found);
                break;
            case 2:
                votedHolder.setVisible(R.id.fakeImage, true);
                votedHolder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_light);
                break;
            case 3:
                votedHolder.setVisible(R.id.fakeImage, true);
                votedHolder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_over_valid);
                break;
            default:
                votedHolder.getView(R.id.fakeImage).setVisibility(View.GONE);
                break;
        }
        // Example: type 1 with amount 5 gives "5" plus the unit; type 1 with amount 0 blanks both;
        // any other type blanks the amount but still sets the unit.
        if (geMyPurchaseRespBean.getType() == 1) {
            if (geMyPurchaseRespBean.getAmount() == 0) {
                votedHolder.setText(R.id.lblAmount, "");
                votedHolder.setText(R.id.textUnit, "");
            } else {
                votedHolder.setText(R.id.lblAmount, "" + geMyPurchaseRespBean.getAmount());
                votedHolder.setText(R.id.textUnit, geMyPurchaseRespBean.getUnit());
            }
        } else {
            votedHolder.setText(R.id.lblAmount, "");
            votedHolder.setText(R.id.textUnit, geMyPurchaseRespBean.getUnit());
        }
        TextView imgCustomized = votedHolder.getView(R.id.imgCustomized);
        // INVISIBLE rather than GONE keeps the customized label's space, so the row layout does
        // not shift.
        if (geMyPurchaseRespBean.getIsCustomize() == 1) {
            imgCustomized.getPaint().setFakeBoldText(true);
            imgCustomized.setVisibility(View.VISIBLE);
        } else {
            imgCustomized.setVisibility(View.INVISIBLE);
        }
        TextView lblAmount = votedHolder.getView(R.id.lblAmount);
        TextView textUnit = votedHolder.getView(R.id.textUnit);
        // Visibility follows the amount text set above, and an empty amount hides the unit too.
        // For a non-type-1 item, the unit text is set but never shown.
        if (lblAmount.getText().toString().length() <= 0) {
            lblAmount.setVisibility(View.GONE);
            textUnit.setVisibility(View.GONE);
        } else {
            lblAmount.setVisibility(View.VISIBLE);
            textUnit.setVisibility(View.VISIBLE);
        }
        if (geMyPurchaseRespBean.getIsOffered() == 1) {
            votedHolder.getView(R.id.img_has_offer).setVisibility(View.VISIBLE);
        } else {
            votedHolder.getView(R.id.img_has_offer).setVisibility(View.GONE);
        }
        votedHolder.getView(R.id.lblLeft).setVisibility(View.GONE);
        // The city is written only when non-empty; otherwise the view keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(geMyPurchaseRespBean.getCity())) {
            votedHolder.setText(R.id.lblAddress, geMyPurchaseRespBean.getCity());
        }
        // The "has_read" preference is read as one string, and an item counts as read when that
        // string contains the decimal text of its bid.
        String sp = (String) SharedPrefUtil.get("has_read", "");
        if (sp.contains(geMyPurchaseRespBean.getBid() + "")) {
            votedHolder.setTextColor(R.id.lblName, ContextCompat.getColor(mContext, R.color.black_light));
        } else {
            votedHolder.setTextColor(R.id.lblName, ContextCompat.getColor(mContext, R.color.text_333333));
        }
        // Registers these child views so taps reach the adapter's child-click listener rather than
        // the row click.
        votedHolder.addOnClickListener(R.id.iv_shield);
        votedHolder.addOnClickListener(R.id.tv_unmatch_mask);
        // The mask overlay follows the same click flag that getClickedPosition searches and
        // clearClicked resets.
        if (!geMyPurchaseRespBean.isClick()) {
            votedHolder.getView(R.id.ll_mask).setVisibility(View.GONE);
        } else {
            votedHolder.getView(R.id.ll_mask).setVisibility(View.VISIBLE);
        }
        votedHolder.getView(R.id.iv_video_mark).setVisibility(geMyPurchaseRespBean.getIs_video() ? View.VISIBLE : View.GONE);
    }

    public void recycleHolder(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            ImageView imgIcon = holder.getView(R.id.imgIcon);
            // Glide.clear cancels any pending load for the icon, so a recycled row does not
            // receive an earlier item's image. Any exception here is printed and swallowed.
            Glide.clear(imgIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeItem(int position) {
        mData.remove(position);
        // Notifications use position + 1, so adapter positions are taken to be one ahead of list
        // indexes. Example: with 10 items, removing index 2 notifies a removal at 3 and a change
        // from 3 for 9 − 3 = 6 items.
        notifyItemRemoved(position + 1);
        notifyItemRangeChanged(position + 1, mData.size() - (position + 1));
        Log.d(TAG, "removeItem: ");
    }

    /**
     * Returns the index of the first item whose click flag is set, or -1 when none is set or the
     * list is empty.
     */
    public int getClickedPosition() {
        for (int i = 0; i < mData.size(); i++) {
            if (((Datum) mData.get(i)).isClick()) {
                return i;
            }
        }
        return -1;
    }

    public void clearClicked() {
        for (int i = 0; i < mData.size(); i++) {
            if (((Datum) mData.get(i)).isClick()) {
                ((Datum) mData.get(i)).setClick(false);
            }
            // notifyDataSetChanged runs on every loop pass, so nothing is notified when the list
            // is empty.
            notifyDataSetChanged();
        }
    }
}
