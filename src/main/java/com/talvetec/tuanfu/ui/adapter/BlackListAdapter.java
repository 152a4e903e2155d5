/*
 * Fills each blacklist row from a BlacklistEntity, showing the name, the avatar loaded from a
 * resolved URL, and a one-character role badge.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.blacklistresp.BlacklistEntity;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlacklistEntity, BaseViewHolder> {

    /**
     * The layout must contain tv_name, iv_logo and tv_role_type, which bindEntity looks up.
     */
    public BlackListAdapter(int layoutResId, List<BlacklistEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BlacklistEntity item) {
        bindEntity(helper, item);
    }

    protected void bindEntity(BaseViewHolder helper, final BlacklistEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // The portrait path is resolved against AppConstants.imageUrl, and the register head icon
        // shows if loading fails.
        ImageLoader.loadWithResult(mContext, (ImageView) helper.getView(R.id.iv_logo), Uri.parse(UrlUtil.resolveUrl(item.getPortrait(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.register_ico_head);
        AppCompatTextView roleTextView = helper.getView(R.id.tv_role_type);
        // Role 1 gets "采" with the p background. Every other role value gets "供" with the s
        // background.
        roleTextView.setText(item.getRole() == 1 ? "采" : "供");
        roleTextView.setBackgroundResource(item.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);
    }
}
