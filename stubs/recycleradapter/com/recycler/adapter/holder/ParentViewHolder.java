// Stand-in for the unidentified library class com.recycler.adapter.holder.ParentViewHolder (not served):
// its only caller extends it with super(View) and uses it as a RecyclerView.ViewHolder.
package com.recycler.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {
    public ParentViewHolder(View itemView) {
        super(itemView);
    }
}
