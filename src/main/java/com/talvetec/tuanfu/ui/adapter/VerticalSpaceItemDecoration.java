/*
 * Adds a fixed bottom gap below every RecyclerView item, using the vertical_item_padding dimension
 * read once in the constructor. The other sides stay 0, because RecyclerView clears the rect
 * before each call.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public VerticalSpaceItemDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.vertical_item_padding);;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every position, including the last, so the list ends with one extra gap.
        outRect.bottom = spacing;
    }
}
