// Stand-in for bignerdranch ExpandableRecyclerView 2.x (com.bignerdranch.expandablerecyclerview; its AndroidX-less 2.1.1 is served but support-library based):
// the holder of a parent row: it knows whether its parent is expanded and asks the adapter to
// expand or collapse it (on a tap of the row, unless the subclass handles the tap itself).
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener mListener;
    private boolean mExpanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public void setMainItemClickToExpand() {
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public void onExpansionToggled(boolean expanded) {
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    public void expandView() {
        setExpanded(true);
        onExpansionToggled(false);
        if (mListener != null) {
            mListener.onParentListItemExpanded(getAdapterPosition());
        }
    }

    public void collapseView() {
        setExpanded(false);
        onExpansionToggled(true);
        if (mListener != null) {
            mListener.onParentListItemCollapsed(getAdapterPosition());
        }
    }
}
