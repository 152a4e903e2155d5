/*
 * Shows ImageEntity items as cells, each holding one rounded image. BaseQuickAdapter calls convert
 * for each bound position, and convert hands off to loadImage. loadImage finds the square_img view
 * in the row, resolves the entity's path against AppConstants.imageUrl, and passes the resulting
 * Uri to ImageLoader with the loading and no-image drawables.
 */
package com.talvetec.tuanfu.ui.user.userinfo;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class FactoryImgAdapter extends BaseQuickAdapter<ImageEntity,BaseViewHolder> {

    public FactoryImgAdapter(int layoutResId, List<ImageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageEntity item) {
        loadImage(baseViewHolder,item);
    }

    /**
     * The layout id given to the constructor must contain an ImageView with id square_img.
     */
    protected void loadImage(BaseViewHolder holder, ImageEntity image){
        ImageView squareImg = (ImageView) holder.getView(R.id.square_img);
        ImageLoader.loadAllRounded(mContext, squareImg,
                Uri.parse(UrlUtil.resolveUrl(image.getPath(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }
}
