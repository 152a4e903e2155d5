/*
 * Shows a user's purchase requests as a three-column grid through the BaseListAdapter2 hooks. The
 * constructor works out one cell size and margin from screen width and density; initViews applies
 * them to the image container of each inflated cell and finds the status icon and video mark;
 * bindViewHolder sets the remark, a status badge, the video mark and the picture for the item at a
 * position.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getuserpurchasemore.Datum;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class PurchaseGridAdapter extends BaseListAdapter2 {
    private int margin;

    private int itemSize;

    public PurchaseGridAdapter(Context context, List<Datum> items) {
        super(context, items);

        float density = SystemUtils.getDeviceDensity(context);
        margin = (int)(density * 5);
        // Three cells each take a margin on both sides, six margins in all: at density 2.0 and
        // 1080 px, margin is 10, itemSize is (1080 - 60) / 3 = 340, and 3 × (340 + 20) fills the
        // 1080 px exactly.
        itemSize = SystemUtils.getScreenWidth(context) - margin * 6;
        itemSize = itemSize / 3;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new PurchaseGridViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        PurchaseGridViewHolder valueViewHolder = (PurchaseGridViewHolder) holder;
        Datum purchase = (Datum) getItem(pos);
        valueViewHolder.nameLabel.setText(purchase.getRemark());
        // Status 1, 2 and 3 each show their own badge; any other value hides it, so a reused cell
        // loses a badge left from another item.
        if (purchase.getStatus() == 1) {
            valueViewHolder.statusIcon.setVisibility(View.VISIBLE);
            valueViewHolder.statusIcon.setImageResource(R.drawable.purchase_ico_is_found);
        } else if (purchase.getStatus() == 2) {
            valueViewHolder.statusIcon.setVisibility(View.VISIBLE);
            valueViewHolder.statusIcon.setImageResource(R.drawable.purchase_ico_light);
        } else if (purchase.getStatus() == 3) {
            valueViewHolder.statusIcon.setVisibility(View.VISIBLE);
            valueViewHolder.statusIcon.setImageResource(R.drawable.purchase_ico_over_valid);
        } else {
            valueViewHolder.statusIcon.setVisibility(View.GONE);
        }
        valueViewHolder.videoMark.setVisibility(purchase.getIs_video()?View.VISIBLE:View.GONE);
        ImageLoader.loadWithResult(getContext(), holder.icon,
                Uri.parse(UrlUtil.resolveUrl(purchase.getPic(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);

        PurchaseGridViewHolder valueViewHolder = (PurchaseGridViewHolder) holder;
        valueViewHolder.statusIcon = (ImageView) v.findViewById(R.id.imgHasFound);
        valueViewHolder.videoMark = (AppCompatImageView) v.findViewById(R.id.iv_video_mark);

        // Fresh params replace whatever the layout gave the container, which assumes the
        // container's parent is a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
        lp.setMargins(margin, margin, margin, margin);
        v.findViewById(R.id.layoutIcon).setLayoutParams(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_grid_item;
    }

    private class PurchaseGridViewHolder extends ViewHolder {
        public ImageView statusIcon;
        public AppCompatImageView videoMark;
    }
}
