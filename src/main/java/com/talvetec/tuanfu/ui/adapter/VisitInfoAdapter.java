/*
 * Shows visit records as rows with a square picture, a text line and an optional badge. Text and
 * badge depend on the current user's role. Roles 1 and 5 see the remark and a badge for status 1,
 * while everyone else sees the fabric detail and a badge for delStatus 3.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.visitinforesp.Datum;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class VisitInfoAdapter extends BaseListAdapter2 {

    /**
     * Edge length in pixels of the square picture area, fixed at construction.
     */
    private int itemSize;

    public VisitInfoAdapter(Context context, List<Datum> items) {
        super(context, items);
        float padding = SystemUtils.getDeviceDensity(context) * 40;
        // One third of the screen width after subtracting 40 density units. For example, 1080 px
        // at density 3.0 gives (1080 - 120) / 3 = 320 px.
        itemSize = (SystemUtils.getScreenWidth(context) - (int) padding) / 3;
    }


    @Override
    protected ViewHolder createViewHolder() {
        return new VisitInfoViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        VisitInfoViewHolder holder = (VisitInfoViewHolder)viewHolder;
        Datum visitInfo = (Datum) getItem(position);

        // The picture path is resolved against AppConstants.imageUrl before being parsed to a Uri.
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(visitInfo.getPic(),
                AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // Reads GlobalState.currentUser on every bind, so a user must be set while the list is
        // shown. The badge is set to GONE in every other case, so a recycled row never keeps the
        // previous badge.
        if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
            holder.nameLabel.setText(visitInfo.getRemark());
            if (visitInfo.getStatus() == 1) {
                holder.coverImage.setImageResource(R.drawable.purchase_ico_found);
                holder.coverImage.setVisibility(View.VISIBLE);
            } else {
                holder.coverImage.setVisibility(View.GONE);
            }
        } else {

            holder.nameLabel.setText(visitInfo.getFabricDetail());

            if (visitInfo.getDelStatus() == 3) {
                holder.coverImage.setImageResource(R.drawable.visit_ico_getoff);
                holder.coverImage.setVisibility(View.VISIBLE);
            } else {
                holder.coverImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View root) {
        super.initViews(viewHolder, root);
        VisitInfoViewHolder holder = (VisitInfoViewHolder) viewHolder;
        holder.coverImage = (ImageView) root.findViewById(R.id.imgCover);

        // The cast requires layoutIcon's parent to be a LinearLayout. Width and height both become
        // itemSize, which makes the picture area square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.findViewById(R.id
                .layoutIcon).getLayoutParams();

        layoutParams.height = layoutParams.width = itemSize;
        root.findViewById(R.id.layoutIcon).setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visitinfo_item;
    }

    private class VisitInfoViewHolder extends BaseListAdapter2.ViewHolder {

        public ImageView coverImage;

    }
}
