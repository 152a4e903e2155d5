/*
 * Binds the Buy record inside one FootPrint into a grid cell: cover image, title, a custom badge,
 * a status badge and a video mark. convert hands each item to bindPrint. FootprintAdapter uses
 * this adapter for the nested grid of one date group.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.footprintresp.FootPrint;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class FootPrintCellAdapter extends BaseQuickAdapter<FootPrint, BaseViewHolder> {
    public FootPrintCellAdapter(@LayoutRes int layoutResId, @Nullable List<FootPrint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrint item) {
        bindPrint(helper, item);
    }

    protected void bindPrint(BaseViewHolder holder, FootPrint item) {

        // Every mark is set in both branches because cells are recycled. Setting only VISIBLE
        // would leave a previous item's badge on a cell that should hide it.
        if (item.getBuy().getIs_customize() == 1) {
            holder.getView(R.id.tv_custom).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_custom).setVisibility(View.GONE);
        }

        ImageView imageView = holder.getView(R.id.iv_cover);

        // The image path is resolved against AppConstants.imageUrl. A loading drawable shows while
        // fetching and a no-image drawable on failure.
        ImageLoader.loadWithResult(
                mContext,
                imageView,
                Uri.parse(UrlUtil.resolveUrl(item.getBuy().getImageUrl(), AppConstants.imageUrl)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage
        );

        holder.setText(R.id.tv_title, item.getBuy().getTitle());
        // Status 1 and status 2 each put their own image on fakeImage and show it. Any other
        // status hides it.
        switch (item.getBuy().getStatus()) {
            case 1:
                holder.setVisible(R.id.fakeImage, true);
                holder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_is_found);
                break;
            case 2:
                holder.setVisible(R.id.fakeImage, true);
                holder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_over_valid);
                break;
            default:
                holder.getView(R.id.fakeImage).setVisibility(View.GONE);
        }
        if(item.getBuy().getIs_video()){
           holder.getView(R.id.iv_video_mark).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_video_mark).setVisibility(View.GONE);
        }

    }
}
