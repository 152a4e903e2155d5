// Stand-in for Marqueen (com.gongwen.marqueen), which no Maven repository serves:
// told which item of a marquee was tapped.
package com.gongwen.marqueen.util;

public interface OnItemClickListener<V, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
