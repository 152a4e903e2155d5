/*
 * Binds each RecommendShop row of a BaseQuickAdapter list: name, match description, deposit,
 * supply level and certification badges, a margin amount and a rounded portrait. convert casts
 * every item to RecommendShop, so the data list must hold only that type.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.RecommendShop;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class SuccessSupplierRecommendAdapter extends BaseQuickAdapter {
    public SuccessSupplierRecommendAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindShop(helper, (RecommendShop) item);
    }


    protected void bindShop(final BaseViewHolder holder, RecommendShop shop) {
        // The divider is hidden only for the first row, so rows are separated without a line above
        // the list.
        holder.getView(R.id.view_divider).setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);

        holder.setText(R.id.tv_name, shop.getName());
        holder.setText(R.id.tv_desc, shop.getMatch_tag_desc());

        ImageView imageView = holder.getView(R.id.imgDeposit);
        // The deposit badge view is always made visible before BadgeUtils sets its image from the
        // deposit type and deposit image.
        imageView.setVisibility(View.VISIBLE);
        BadgeUtils.setMemberLevelIconWithImage(imageView, shop.getDeposit_type(), shop.getDeposit_image());
        ImageView imgLevel = holder.getView(R.id.imgLevel);
        BadgeUtils.setSupplyLevelIcon(shop.getLevel(), imgLevel);
        ImageView imgAuth = holder.getView(R.id.imgAuth);
        BadgeUtils.setAuthenticatedIcon(imgAuth, shop.getCertification_type());
        TextView text_margin = holder.getView(R.id.text_margin);

        // Prices below 1 are shown as they are, e.g. 0.5 gives "0.5". Larger prices are truncated,
        // e.g. 2.9 gives "2". A zero or negative price hides text_margin.
        if (shop.getSafe_price() > 0) {
            if (shop.getSafe_price() < 1) {
                text_margin.setText(shop.getSafe_price() + "");
            } else {
                text_margin.setText(new Double(shop.getSafe_price()).intValue() + "");
            }
            text_margin.setVisibility(View.VISIBLE);
        } else {
            text_margin.setVisibility(View.GONE);
        }
        ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
        // The portrait URL is resolved against AppConstants.imageUrl, and the same head icon is
        // passed for both fallback image arguments.
        ImageLoader.loadAllRounded(
                mContext, iv_logo, UrlUtil.parseUri(shop.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
    }

}
