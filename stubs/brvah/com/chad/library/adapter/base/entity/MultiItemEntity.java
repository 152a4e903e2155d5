// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no Maven repository serves:
// the multi-type item marker.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
