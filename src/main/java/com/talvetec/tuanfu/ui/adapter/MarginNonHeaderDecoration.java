/*
 * Spaces a list whose items alternate by adapter position. Even positions get a double left inset
 * and odd ones a double right inset. With the single insets between them, an even item followed by
 * an odd one on a row has 2*spacing at each outer edge and 2*spacing between them.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class MarginNonHeaderDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public MarginNonHeaderDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // These defaults are always overwritten by one of the two branches below.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;

        // A removed view reports -1, and -1 % 2 is -1 in Java, so such a view takes the odd
        // branch.
        if (parent.getChildAdapterPosition(view)%2 == 0){
            outRect.left = spacing*2;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }else {
            outRect.left = spacing;
            outRect.right = spacing*2;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
