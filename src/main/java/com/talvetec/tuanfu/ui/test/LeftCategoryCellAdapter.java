/*
 * Adapter for a list of Sub_cate rows that shows each child name and highlights the selected row.
 * Selection is stored in each item's select flag. selectPosition rewrites the flag on all items
 * and redraws the list, and bindItem reads the flag back when a row is drawn.
 */
package com.talvetec.tuanfu.ui.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategorylist.Sub_cate;

import java.util.List;

public class LeftCategoryCellAdapter extends BaseQuickAdapter<Sub_cate, BaseViewHolder> {

    public LeftCategoryCellAdapter(int layoutResId, List<Sub_cate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sub_cate item) {
        bindItem(helper, item);
    }


    /**
     * The top view is hidden on the first row only. Both branches set visibility because holders
     * are reused, and a recycled first-row holder would otherwise keep GONE.
     */
    protected void bindItem(BaseViewHolder helper, Sub_cate item) {
            if(helper.getAdapterPosition()==0)
                helper.getView(R.id.view_top).setVisibility(View.GONE);
            else
                helper.getView(R.id.view_top).setVisibility(View.VISIBLE);
            LinearLayout layoutSecondItem = helper.getView(R.id.layoutSecondItem);
            TextView tvSecondLeft = helper.getView(R.id.tv_second_left);
            tvSecondLeft.setText(item.getChild_name());
            // Both background and text color are set in each branch, so a recycled holder never
            // keeps the other state's colors.
            if (item.isSelect()) {
                layoutSecondItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tvSecondLeft.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                layoutSecondItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tvSecondLeft.setTextColor(ContextCompat.getColor(mContext, R.color.black_general));
            }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    /**
     * Marks at most one item selected: only the index equal to position gets true. Example: with
     * three items, selectPosition(1) gives false, true, false. A position of -1 or one past the
     * end clears every flag. notifyDataSetChanged then rebinds all rows so the colors follow.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < mData.size(); i++) {
            Sub_cate sub_cate = mData.get(i);
            sub_cate.setSelect(i == position);
        }
        notifyDataSetChanged();
    }
}
