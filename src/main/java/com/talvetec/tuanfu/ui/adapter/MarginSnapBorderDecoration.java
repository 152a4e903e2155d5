/*
 * Leaves position 0 with no inset at all, so it sits flush against every edge. From position 1 on,
 * odd positions have no left inset and even positions no right inset. A pair such as 1 and 2
 * placed side by side is then flush with the outer edges with 2*spacing between them.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class MarginSnapBorderDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public MarginSnapBorderDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Position 0 is tested first because 0 % 2 == 0 would otherwise put it in the even branch
        // below.
        if(position == 0){
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if (position%2 == 1) {
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.left = 0;
        } else {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
