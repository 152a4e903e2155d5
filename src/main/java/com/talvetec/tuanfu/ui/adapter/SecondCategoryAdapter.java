/*
 * Shows second-level categories as a selectable list. The selected category is drawn in the
 * primary color with white text, and the others are white with the general black text. Selection
 * comes only from each SubCate's isSelect flag, so the caller changes that flag and rebinds to
 * move the highlight.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategoryproductListresp.SubCate;

import java.util.List;

public class SecondCategoryAdapter extends BaseListAdapter2<SubCate> {


    public SecondCategoryAdapter(Context context, List<SubCate> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new SecondCategoryHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        SecondCategoryHolder holder = (SecondCategoryHolder) viewHolder;
        SubCate cate = getItem(position);
        holder.nameText.setText(cate.getCateName());
        // This adapter reverses the divider rule used by the list adapters beside it. The first
        // row hides its top divider, and every later row shows one as a separator from the row
        // above.
        if(position == 0) {
            holder.topDivider.setVisibility(View.GONE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
        }

        // Background and text color are both set in each branch, so a reused row never mixes the
        // two states.
        if(cate.isSelect()) {
            holder.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.black_general));
        }
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View view) {
        super.initViews(viewHolder, view);
        SecondCategoryHolder holder = (SecondCategoryHolder) viewHolder;
        holder.nameText = view.findViewById(R.id.tv_second_left);
        holder.itemLayout = view.findViewById(R.id.layoutSecondItem);
        holder.topDivider = view.findViewById(R.id.view_top);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.left_product_second_item;
    }

    private class SecondCategoryHolder extends ViewHolder {
        TextView nameText;
        View itemLayout;
        View topDivider;
    }
}
