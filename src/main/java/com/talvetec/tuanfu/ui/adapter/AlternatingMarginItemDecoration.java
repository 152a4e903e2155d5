/*
 * Sets per-child margins for a RecyclerView whose items come in alternating pairs after a header
 * at adapter position 0. Each item gets spacing only on its inner side. Position 0 and position
 * items.size()+1 get no margin at all. Positions 1 and 2 lose their top margin. Later odd
 * positions get right spacing and even positions get left spacing, both with spacing above and
 * below.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

import java.util.List;

public class AlternatingMarginItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel size of the dymanic_item_margin dimension, read once in the constructor.
     */
    private int spacing;
    /**
     * Only its size is read, on every call, so the last-position check follows later changes made
     * to this same list.
     */
    List items;

    public AlternatingMarginItemDecoration(Context context, List items) {
        this.items = items;
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These defaults survive only when no branch below matches, e.g. NO_POSITION (-1), because
        // -1 % 2 is -1 in Java.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
        int position = parent.getChildAdapterPosition(view);
        // This check runs first, so with an empty list (size+1 == 1) position 1 gets zero margins
        // instead of the position-1 branch.
        if (position == items.size()+1) {  //最后一个
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if (position == 1) {
            outRect.left = 0;
            outRect.bottom = spacing;
            outRect.right = spacing;
            outRect.top = 0;
        }else if (position == 2) {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = 0;
        } else if (position == 0) { //第一个，什么都没有
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if (position%2 == 1) {
            outRect.left = 0;
            outRect.bottom = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
        } else if(position%2 == 0) {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = spacing;

        }
    }
}
