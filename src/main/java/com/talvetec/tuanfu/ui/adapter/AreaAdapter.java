/*
 * Shows a list of AreaEntity items with one name per row in the locationsearch_item layout, by
 * filling in the hooks of BaseListAdapter2.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends BaseListAdapter2 {

    public AreaAdapter(Context context, List<AreaEntity> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        // The cast assumes every item given to the constructor is an AreaEntity.
        AreaEntity entity = (AreaEntity) getItem(position);
        holder.nameLabel.setText(entity.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.locationsearch_item;
    }

}
