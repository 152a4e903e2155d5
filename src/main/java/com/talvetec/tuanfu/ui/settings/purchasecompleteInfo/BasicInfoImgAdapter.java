/*
 * Fills each list row with one image whose item string is resolved against AppConstants.imageUrl
 * and loaded into the row's R.id.iv view.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class BasicInfoImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BasicInfoImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Delegates to loadImage, so a subclass can change how a row is drawn by overriding that
        // method alone.
        loadImage(helper,item);
    }

    /**
     * 加载图片
     */
    protected void loadImage(BaseViewHolder baseViewHolder, String img) {
        ImageView iv = baseViewHolder.getView(R.id.iv);
        // UrlUtil.parseUri receives the raw item and the base URL; the two drawables are passed
        // along with it to ImageLoader.loadAllRounded.
        ImageLoader.loadAllRounded(mContext, iv, UrlUtil.parseUri(img, AppConstants.imageUrl), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
    }
}
