/*
 * Alternates horizontal insets by adapter position. Even positions lose the left inset and odd
 * ones lose the right, so an even item followed by an odd one sits flush with both outer edges
 * with 2*spacing between them. Top and bottom get spacing each, giving 2*spacing between rows.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class MarginSimpleDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public MarginSimpleDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view)%2 == 0){

            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.left = 0;
        }else {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
