/*
 * Gives rows of a RecyclerView list vertical spacing only; left and right stay 0 everywhere. The
 * first position gets spacing below, position items.size()+1 gets none, and every other position
 * gets spacing above and below.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

import java.util.List;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    List items;

    public MarginItemDecoration(Context context, List items) {
        this.items = items;
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every branch below overwrites these, since the final else takes all remaining positions,
        // including NO_POSITION.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
        int position = parent.getChildAdapterPosition(view);
        // With 3 items this is position 4; with an empty list it is position 1.
        if (position == items.size()+1) {  //最后
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if (position == 0) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = 0;
        }else {  //其他
            outRect.left = 0;
            outRect.right = 0;
            // Two neighbouring middle rows therefore sit 2 × spacing apart: the bottom of one plus
            // the top of the next.
            outRect.bottom = outRect.top = spacing;


        }
    }
}
