/*
 * Draws a left-hand category column where at most one root category is highlighted. A selected
 * category that has subcategories expands an inner list of them. selectCategory sets the select
 * flags on the models and redraws. bindCategory then derives background, text colour and
 * inner-list visibility from those flags. Tapping an inner row marks it in the cell adapter and,
 * when the context is a SelectProductPage, asks that page to load products for the tapped
 * subcategory's child id.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategorylist.Sub_cate_Top;
import com.talvetec.tuanfu.ui.test.LeftCategoryCellAdapter;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.util.CommonUtils;

import java.util.List;

/**
 * Item models are Sub_cate_Top; their select flag, and the flags of their sub_cate entries, drive
 * all highlighting.
 */
public class LeftCategoryAdapter extends BaseQuickAdapter<Sub_cate_Top, BaseViewHolder> {


    public LeftCategoryAdapter(int layoutResId, List<Sub_cate_Top> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Sub_cate_Top item) {
        bindCategory(helper, item);
    }


    /**
     * Runs on every bind, so the inner list gets a fresh layout manager and adapter each time a
     * row is bound.
     */
    protected void bindCategory(BaseViewHolder helper, Sub_cate_Top category) {
        TextView tv = helper.getView(R.id.tv_left);
        LinearLayout layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView secondList = helper.getView(R.id.secondList);

        tv.setText(category.getRoot_cate());
        // A selected row without subcategories is highlighted in colorPrimary. A selected row with
        // them keeps the gray background behind its inner list. Selected text is white on the
        // colorPrimary highlight and colorPrimary otherwise.
        if (category.isSelect()) {
            if(CommonUtils.isListEmpty(category.getSub_cate())){
                layoutItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            }else{
                layoutItem.setBackgroundColor(mContext.getResources().getColor(R.color.gray_background));
            }
            tv.setTextColor(mContext.getResources().getColor(CommonUtils.isListEmpty(category.getSub_cate()) ? android.R.color.white : R.color.colorPrimary));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.black_general));
            layoutItem.setBackgroundColor(mContext.getResources().getColor(R.color.gray_background));
        }

        secondList.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner list shows only when the row is selected and has subcategories. Unselected
        // rows always collapse it, even if they have children.
        secondList.setVisibility(category.isSelect() && CommonUtils.isListNotEmpty(category.getSub_cate()) ? View.VISIBLE : View.GONE);
        //二级分类
        if (CommonUtils.isListNotEmpty(category.getSub_cate())) {
            // Built only when subcategories exist. A row without them keeps whatever adapter its
            // recycled inner list last had, but that list stays GONE.
            LeftCategoryCellAdapter cellAdapter = new LeftCategoryCellAdapter(R.layout.left_product_second_item_new, category.getSub_cate());
            secondList.setAdapter(cellAdapter);
            cellAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks the tapped position in the cell adapter before loading. The load is
                    // skipped when the adapter lives in any other context.
                    cellAdapter.selectPosition(position);
                    if (mContext instanceof SelectProductPage) {
                        ((SelectProductPage) mContext).loadChildProducts(category.getSub_cate().get(position).getChild_id());
                    }
                }
            });
        }
    }

    /**
     * Replaces the list reference rather than copying into it, then redraws every row.
     */
    public void setData(List<Sub_cate_Top> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Example: with three categories and position 1, only category 1 is selected and only its
     * first subcategory is marked; every other flag is cleared. A position outside the list clears
     * all flags.
     */
    public void selectCategory(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(position == i);

            if(CommonUtils.isListNotEmpty(mData.get(i).getSub_cate()))
                for (int j = 0; j < mData.get(i).getSub_cate().size(); j++) {
                    mData.get(i).getSub_cate().get(j).setSelect(j==0 && position == i);
                }

        }
        notifyDataSetChanged();
    }
}
