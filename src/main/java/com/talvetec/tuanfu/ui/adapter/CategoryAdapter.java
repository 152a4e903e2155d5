/*
 * Renders a list of root categories with one highlighted row. BaseListAdapter2 drives the rows
 * through createViewHolder, getLayoutId, initViews and bindViewHolder, and this class supplies the
 * category_item views and their styling. The highlight follows selectedPosition, which
 * setSelectedPosition changes before redrawing the list.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.CateRootEntity;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter2 {
    /**
     * Index of the highlighted row; the default 0 highlights the first category before any choice
     * is made. Writing this public field directly skips the redraw that setSelectedPosition
     * triggers.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(Context context, List<CateRootEntity> cateRootEntities) {
        super(context, cateRootEntities);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CategoryHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, int position) {
        final CategoryHolder holder = (CategoryHolder) vh;
        final CateRootEntity category = (CateRootEntity) getItem(position);
        holder.nameLabel.setText(category.getCate());

        // Both branches set text color, background and marker, so a recycled row never keeps an
        // earlier row's look. INVISIBLE keeps the marker's space, so the labels stay aligned.
        if (selectedPosition == position) {
            holder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            holder.layoutRoot.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.viewLeft.setVisibility(View.VISIBLE);
        } else {
            holder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            holder.layoutRoot.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
            holder.viewLeft.setVisibility(View.INVISIBLE);
        }

    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row clears the old highlight and draws the new one in one pass.
        notifyDataSetChanged();
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        CategoryHolder holder = (CategoryHolder) vh;
        holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
        // The cast requires the label's parent in category_item to be a LinearLayout; MATCH_PARENT
        // makes the label span the row.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.nameLabel.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        holder.nameLabel.setLayoutParams(params);
        holder.layoutRoot = convertView.findViewById(R.id.layoutRoot);
        holder.viewLeft = convertView.findViewById(R.id.view_left);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.category_item;
    }

    private class CategoryHolder extends ViewHolder {
        public View layoutRoot;
        public View viewLeft;
    }

}
