package com.talvetec.tuanfu.util.photo;

/**
 * An adapter whose items can be moved by dragging and removed by swiping (SimpleItemTouchCallback).
 */
public interface ItemTouchAdapter {

    /** Moves the item at fromPosition to toPosition; true when it moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
