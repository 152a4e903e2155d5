// Stand-in for bignerdranch ExpandableRecyclerView 2.x (com.bignerdranch.expandablerecyclerview; its AndroidX-less 2.1.1 is served but support-library based):
// a RecyclerView adapter over parents and their children: an expanded parent's children follow it
// in the list, a collapsed parent's are left out; parents start expanded if isInitiallyExpanded().
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /** One row of the shown list: a parent (child == NO_CHILD) or one of its children. */
    private static final class Row {
        final int parent;
        final int child;

        Row(int parent, int child) {
            this.parent = parent;
            this.child = child;
        }
    }

    private static final int NO_CHILD = -1;

    protected List<? extends ParentListItem> mParentItemList;
    private final List<Boolean> mExpanded = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        mParentItemList = parentItemList;
        for (ParentListItem item : parentItemList) {
            mExpanded.add(item.isInitiallyExpanded());
        }
        rebuildRows();
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    public List<? extends ParentListItem> getParentItemList() {
        return mParentItemList;
    }

    private List<?> children(int parent) {
        List<?> children = mParentItemList.get(parent).getChildItemList();
        return children == null ? new ArrayList<>() : children;
    }

    /** Keeps the expanded flags in step with the parent list (new parents take isInitiallyExpanded). */
    private void syncExpanded() {
        while (mExpanded.size() > mParentItemList.size()) {
            mExpanded.remove(mExpanded.size() - 1);
        }
        for (int i = mExpanded.size(); i < mParentItemList.size(); i++) {
            mExpanded.add(mParentItemList.get(i).isInitiallyExpanded());
        }
    }

    private void rebuildRows() {
        syncExpanded();
        mRows.clear();
        for (int p = 0; p < mParentItemList.size(); p++) {
            mRows.add(new Row(p, NO_CHILD));
            if (mExpanded.get(p)) {
                for (int c = 0; c < children(p).size(); c++) {
                    mRows.add(new Row(p, c));
                }
            }
        }
    }

    private int rowOfParent(int parent) {
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).parent == parent && mRows.get(i).child == NO_CHILD) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position).child == NO_CHILD ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH pvh = onCreateParentViewHolder(viewGroup);
            pvh.setParentListItemExpandCollapseListener(this);
            return pvh;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = mRows.get(position);
        if (row.child == NO_CHILD) {
            PVH parentViewHolder = (PVH) holder;
            if (parentViewHolder.shouldItemViewClickToggleExpansion()) {
                parentViewHolder.setMainItemClickToExpand();
            }
            parentViewHolder.setExpanded(mExpanded.get(row.parent));
            onBindParentViewHolder(parentViewHolder, position, mParentItemList.get(row.parent));
        } else {
            onBindChildViewHolder((CVH) holder, position, children(row.parent).get(row.child));
        }
    }

    @Override
    public void onParentListItemExpanded(int position) {
        if (position >= 0 && position < mRows.size()) {
            expandParent(mRows.get(position).parent);
        }
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        if (position >= 0 && position < mRows.size()) {
            collapseParent(mRows.get(position).parent);
        }
    }

    public void expandParent(int parentIndex) {
        syncExpanded();
        if (parentIndex < 0 || parentIndex >= mParentItemList.size() || mExpanded.get(parentIndex)) {
            return;
        }
        mExpanded.set(parentIndex, true);
        rebuildRows();
        int row = rowOfParent(parentIndex);
        notifyItemChanged(row);
        notifyItemRangeInserted(row + 1, children(parentIndex).size());
    }

    public void collapseParent(int parentIndex) {
        syncExpanded();
        if (parentIndex < 0 || parentIndex >= mParentItemList.size() || !mExpanded.get(parentIndex)) {
            return;
        }
        int count = children(parentIndex).size();
        mExpanded.set(parentIndex, false);
        rebuildRows();
        int row = rowOfParent(parentIndex);
        notifyItemChanged(row);
        notifyItemRangeRemoved(row + 1, count);
    }

    /**
     * This stub rebuilds every row and calls notifyDataSetChanged, unlike the library, which
     * notifies only the rows of the inserted parent, so RecyclerView item animations for it do not
     * run here; the removed, changed and range methods below behave the same way.
     */
    public void notifyParentInserted(int parentIndex) {
        mExpanded.add(parentIndex, mParentItemList.get(parentIndex).isInitiallyExpanded());
        rebuildRows();
        notifyDataSetChanged();
    }

    public void notifyParentRemoved(int parentIndex) {
        if (parentIndex >= 0 && parentIndex < mExpanded.size()) {
            mExpanded.remove(parentIndex);
        }
        rebuildRows();
        notifyDataSetChanged();
    }

    public void notifyParentChanged(int parentIndex) {
        rebuildRows();
        notifyDataSetChanged();
    }

    /** A child was added to a parent's list at childIndex; shows it if the parent is expanded. */
    public void notifyChildInserted(int parentIndex, int childIndex) {
        // Both indices are ignored: all rows are rebuilt and the whole list is refreshed, where
        // the library notifies only the one child row, so no item animation plays;
        // notifyChildRemoved below is the same.
        rebuildRows();
        notifyDataSetChanged();
    }

    /** A child was taken out of a parent's list at childIndex; hides its row. */
    public void notifyChildRemoved(int parentIndex, int childIndex) {
        rebuildRows();
        notifyDataSetChanged();
    }

    public void notifyParentRangeChanged(int parentIndexStart, int itemCount) {
        rebuildRows();
        notifyDataSetChanged();
    }

    /** Rebinds parents [start, start + count) and re-reads their expanded state from isInitiallyExpanded(). */
    public void refreshParentRange(int parentIndexStart, int itemCount) {
        syncExpanded();
        for (int i = parentIndexStart; i < parentIndexStart + itemCount && i < mParentItemList.size(); i++) {
            mExpanded.set(i, mParentItemList.get(i).isInitiallyExpanded());
        }
        rebuildRows();
        notifyDataSetChanged();
    }
}
