/*
 * Shows category names as checkable rows and keeps at most one of them checked through Boolean
 * flags indexed by position. The flags are rebuilt whenever the data changes, and the row whose
 * tag id equals the one given at construction starts checked. toggleItem and clearChecked change
 * only the flags, so rows show the change only when they are rebound. getCheckedPosition reads the
 * current choice back.
 */
package com.talvetec.tuanfu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productfilterresp.CateEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterCateAdpter extends BaseQuickAdapter {

    /**
     * Compared against each CateEntity in findTagPosition; it is fixed for the adapter's lifetime,
     * so setNewData re-selects the same tag in the new data.
     */
    private int selectedTagId;

    /**
     * Holds one flag per data position, and never fewer than 10 flags.
     */
    private List<Boolean> checkedStates = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCate(helper, (CateEntity) item);
    }

    public FilterCateAdpter(int layoutResId, List<CateEntity> data, int selectedTagId) {
        super(layoutResId, data);
        this.selectedTagId = selectedTagId;
        checkedStates = createEmptyStates();
        if (findTagPosition() != -1)  checkedStates.set(findTagPosition(), true);
    }


    protected void bindCate(BaseViewHolder helper, CateEntity item) {
        helper.setText(R.id.cat_root, item.getName());
        // Rows past the tracked flags show only their name, and their checked state is left
        // untouched.
        if (checkedStates.size() <= helper.getLayoutPosition()) return;
        if (checkedStates.get(helper.getLayoutPosition())){
            helper.setChecked(R.id.cat_root,true);
        }else {
            helper.setChecked(R.id.cat_root,false);
        }
    }

    /**
     * Tapping a checked row clears it and leaves nothing checked; tapping any other row replaces
     * all flags with a fresh list that has only that position set. position must be below the flag
     * count, or get throws.
     */
    public void toggleItem(int position) {
       if (checkedStates.get(position)){
           checkedStates.set(position, false);
       }else {
           checkedStates = createEmptyStates();
           checkedStates.set(position, true);
       }
    }

    private List<Boolean> createEmptyStates() {
        List<Boolean> tmpCategoryStatus = new ArrayList<>();
        // With 3 items this makes 10 false flags; with 12 items it makes 12.
        for (int i = 0; i < Math.max(10, mData.size()); i++) {
            tmpCategoryStatus.add(false);
        }
        return tmpCategoryStatus;
    }

    /**
     * Returns the index of the first set flag, or 100 when no flag is set.
     */
    public int getCheckedPosition(){
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                return i;
            }
        }
        return 100;
    }

    /**
     * Gives the same result as createEmptyStates, unchecking every row, again without redrawing.
     */
    public void clearChecked(){
        List<Boolean> tmpCategoryStatus = new ArrayList<>();
        for (int i = 0; i < Math.max(10, mData.size()); i++) {
            tmpCategoryStatus.add(false);
        }
        checkedStates = tmpCategoryStatus;
    }

    @Override
    public void setNewData(List data) {
        super.setNewData(data);
        // Rebuilt after super.setNewData so the flag count follows the new mData size and the
        // preset tag is searched for in the new data.
        checkedStates = createEmptyStates();
        if (findTagPosition() != -1)  checkedStates.set(findTagPosition(), true);
    }

    /**
     * Returns the first matching index, or -1 when no item has the tag, in which case nothing
     * starts checked.
     */
    private int findTagPosition(){
        for (int i = 0; i < mData.size(); i++) {
            if (((CateEntity)mData.get(i)).getTag_id() == selectedTagId) return i;
        }
        return -1;
    }
}
