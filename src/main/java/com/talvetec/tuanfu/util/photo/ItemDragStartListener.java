package com.talvetec.tuanfu.util.photo;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked by a row to start dragging or swiping it (the page passes this on to its ItemTouchHelper).
 */
public interface ItemDragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onStartSwipe(RecyclerView.ViewHolder viewHolder);
}
