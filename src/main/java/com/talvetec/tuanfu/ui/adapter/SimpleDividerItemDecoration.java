/*
 * A RecyclerView decoration that, after the children are drawn, paints the divider drawable, when
 * there is one, in a strip below each visible child. It also gives every item except the one at
 * adapter position 0 an equal itemOffset inset on all four sides.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.util.SystemUtils;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int itemOffset;
    private int spacing;

    public SimpleDividerItemDecoration(Context context) {
        float density = SystemUtils.getDeviceDensity(context);
        // Screen width minus 30 density-scaled pixels, split in three. On a 1080-pixel screen at
        // density 3 this gives (1080 - 90) / 3 = 330.
        spacing = (SystemUtils.getScreenWidth(context) - (int) (density * 30)) / 3;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Both calls set the same bounds for each child, so every strip is drawn twice.
        drawDividers(c, parent);
        drawDividerBounds(c, parent);
    }

    public void drawDividers(Canvas c, RecyclerView parent) {
        if (divider == null || parent.getChildCount() == 0)
            return;
        final int childCount = parent.getChildCount();
        for (int i = 0;
             i < childCount;
             i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip spans the child's width, starts just below its bottom margin and is as
            // tall as the drawable's intrinsic height.
            divider.setBounds(child.getLeft(),
                    child.getBottom() + params.bottomMargin,
                    child.getRight(),
                    child.getBottom() + params.bottomMargin + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    public void drawDividerBounds(Canvas c, RecyclerView parent) {
        if (divider == null)
            return;
        final int childCount = parent.getChildCount();
        for (int i = 0;
             i < childCount;
             i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            divider.setBounds(child.getLeft(),
                    child.getBottom() + params.bottomMargin,
                    child.getRight(),
                    child.getBottom() + params.bottomMargin + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        // Position 0 gets no inset. A view with no adapter position yields NO_POSITION (-1) and so
        // receives the full inset like any other item.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
        }
    }
}
