/*
 * Lets the user toggle tags (PurchaseCategoryEntity) on and off and reports the chosen tag ids. A
 * parallel list of 0/1 flags, built in the constructor with one entry per item, holds the
 * selection by index. Binding reads the flags, clicks write them, and getSelectedIds maps the
 * flags set to 1 back to tag ids.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getpurchasecategory.PurchaseCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSheildSelectAdapter extends BaseQuickAdapter {
    /**
     * Index i here matches index i in mData; 1 means selected and 0 means not selected.
     */
    List<Integer> selectedFlags = new ArrayList<>();

    public PurchaseSheildSelectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        initSelection();
    }

    private void initSelection() {
        // Adds one 0 per item present at construction, so every tag starts unselected and the flag
        // count is fixed from then on.
        for (int i = 0; i < mData.size(); i++) {
            selectedFlags.add(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PurchaseCategoryEntity product = (PurchaseCategoryEntity) item;
        bindItem(helper, product);
    }

    protected void bindItem(BaseViewHolder holder, PurchaseCategoryEntity item) {
        AppCompatCheckedTextView tvSheild = holder.getView(R.id.tv_sheild);
        tvSheild.setText(item.getTag_name());
        boolean checked = selectedFlags.get(holder.getLayoutPosition()) == 1;
        tvSheild.setChecked(checked);
        tvSheild.setTextColor(ContextCompat.getColor(mContext,
                checked ? R.color.colorPrimary : R.color.text_666666));
        // The checked state is restored from the flag at the holder's layout position, which is
        // also what getSelectedIds reads.
        tvSheild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the holder has no layout position, because NO_POSITION
                // could not be used as a flag index.
                if (holder.getLayoutPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The view toggles first and the flag then stores the new state. Example: an
                // unchecked row at position 3 becomes checked, flags[3] becomes 1 and the text
                // turns colorPrimary.
                tvSheild.toggle();
                selectedFlags.set(holder.getLayoutPosition(), tvSheild.isChecked() ? 1 : 0);
                tvSheild.setTextColor(ContextCompat.getColor(mContext,
                        tvSheild.isChecked() ? R.color.colorPrimary : R.color.text_666666));
            }
        });
    }

    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (selectedFlags.get(i) == 1) {
                // Example: flags [0, 1, 1] give the tag ids of items 1 and 2, in list order. When
                // nothing is selected, the result is an empty list.
                ids.add(((PurchaseCategoryEntity) mData.get(i)).getTag_id());
            }
        }
        return ids;
    }
}
