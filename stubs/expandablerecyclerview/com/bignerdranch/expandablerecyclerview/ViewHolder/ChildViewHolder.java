// Stand-in for bignerdranch ExpandableRecyclerView 2.x (com.bignerdranch.expandablerecyclerview; its AndroidX-less 2.1.1 is served but support-library based):
// the holder of a child row.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
