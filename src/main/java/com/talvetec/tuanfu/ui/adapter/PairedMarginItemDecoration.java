/*
 * Sets margins for items after a header at position 0, which gets no margin. Odd positions get
 * right spacing and even positions get left spacing, both with spacing above and below. Each pair
 * is therefore separated only along its inner edge. No trailing position is treated specially.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

import java.util.List;

public class PairedMarginItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    List items;

    public PairedMarginItemDecoration(Context context, List items) {
        this.items = items;
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if (position%2 == 1) {
            outRect.left = 0;
            outRect.bottom = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = spacing;

        }
    }
}
