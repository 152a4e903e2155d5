package com.talvetec.tuanfu.util.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row of a page's photo list or of its description photo list.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onDescStartDrag(RecyclerView.ViewHolder viewHolder);
}
