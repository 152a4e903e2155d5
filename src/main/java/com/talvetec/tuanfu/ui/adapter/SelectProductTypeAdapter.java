/*
 * Binds category rows: convert casts each item to CategoryEntity, and convertCategory then shows
 * its name in tv_title and its drawable resource id in iv.
 */
package com.talvetec.tuanfu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.CategoryEntity;

import java.util.List;

public class SelectProductTypeAdapter extends BaseQuickAdapter {


    public SelectProductTypeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void convertCategory(BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.tv_title, item.getCateName());
        helper.setImageResource(R.id.iv, item.getResId());
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a CategoryEntity makes this cast throw.
        convertCategory(helper,(CategoryEntity) item);
    }


}
