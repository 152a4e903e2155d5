/*
 * Gives every item in a RecyclerView an equal item_margin inset on all four sides, so two
 * neighbouring items end up two margins apart and the outer items one margin from the edge.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public MarginDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.set(spacing,spacing,spacing,spacing);
    }
}
