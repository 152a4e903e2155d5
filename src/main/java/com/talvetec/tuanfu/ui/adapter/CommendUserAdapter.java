/*
 * Fills commend_user_item rows from a list of CommendUser. createViewHolder and initViews build
 * and wire a holder once for each inflated row, and bindViewHolder fills it for each position.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.CommendUser;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * One row per recommended supplier: picture, name, introduction, city, member badge and
 * certification mark.
 */
public class CommendUserAdapter extends BaseListAdapter2<CommendUser> {

    public CommendUserAdapter(Context context, List<CommendUser> users) {
        super(context, users);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CommendUserHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View view) {
        // The base initViews runs first, so the base holder's icon and nameLabel, which
        // bindViewHolder reads, are set alongside the extra views found here.
        super.initViews(holder, view);
        CommendUserHolder userHolder = (CommendUserHolder) holder;
        userHolder.content = (TextView) view.findViewById(R.id.lblContent);
        userHolder.city = (TextView) view.findViewById(R.id.lblCity);
        userHolder.levelIcon = (ImageView) view.findViewById(R.id.imgLevel);
        userHolder.authIcon = (ImageView) view.findViewById(R.id.imgAuth);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        CommendUserHolder userHolder = (CommendUserHolder) holder;
        CommendUser user = getItem(position);
        // The image path is resolved against AppConstants.imageUrl before parsing. The loading
        // drawable shows until the image arrives, and the no-image drawable shows on failure.
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(user.getImage(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        holder.nameLabel.setText(user.getTitle());
        userHolder.content.setText(user.getContent());
        userHolder.city.setText(user.getCity());
        // The level badge comes from the deposit type together with its image, and the mark from
        // the certification value. BadgeUtils decides how each value maps to an icon.
        BadgeUtils.setMemberLevelIconWithImage(userHolder.levelIcon, user.getDepositType(), user.getDeposit_image());
        BadgeUtils.setAuthenticatedIcon(userHolder.authIcon, user.getCertification());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commend_user_item;
    }

    private static class CommendUserHolder extends ViewHolder {
        TextView content;
        TextView city;
        ImageView levelIcon;
        ImageView authIcon;
    }
}
