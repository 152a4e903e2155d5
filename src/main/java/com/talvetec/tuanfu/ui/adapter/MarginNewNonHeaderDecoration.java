package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class MarginNewNonHeaderDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public MarginNewNonHeaderDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.product_detail_item_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Both branches below overwrite these defaults.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;

        int position = parent.getChildAdapterPosition(view);
        // Even positions lose the left inset and odd ones lose the right. A pair
        // then sits flush with both outer edges, with 2*spacing between the two items.
        if (position%2 == 0){
            outRect.left = 0;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            // Items 0 and 1 get a double top, so the first row starts 2*spacing down.
            if (position == 0){
                outRect.top = spacing*2;
            }
        }else {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = spacing;
            outRect.top = spacing;
            if (position == 1){
                outRect.top = spacing*2;
            }
        }
    }
}
