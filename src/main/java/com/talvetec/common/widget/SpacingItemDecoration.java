/*
 * Adds a bottom gap under every item whose adapter position comes before the last index of the
 * given list.
 */
package com.talvetec.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A gap under each item of the given list; the last one gets none.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final List<?> items;

    public SpacingItemDecoration(int spacing, List<?> items) {
        this.spacing = spacing;
        this.items = items;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // items.size() is read at each layout and decides which position is last: with 4 items,
        // positions 0 to 2 get the gap, and an empty list gives none.
        if (position != RecyclerView.NO_POSITION && position < items.size() - 1) {
            outRect.bottom = spacing;
        }
    }
}
