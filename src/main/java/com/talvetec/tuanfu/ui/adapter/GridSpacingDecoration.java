/*
 * Adds spacing around RecyclerView cells so that a full-width first item is followed by a
 * three-column grid. Every gap comes from one dimension resource, read once in the constructor.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

import java.util.List;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Spacing in pixels used for every gap.
     */
    private int columnWidth;

    List items;

    public GridSpacingDecoration(Context context, List items){
        this.items = items;
        columnWidth = context.getResources().getDimensionPixelSize(R.dimen.store_column_width);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        // These defaults survive only when no branch below matches. An example is a view whose
        // adapter position is NO_POSITION (-1), because -1 % 3 is -1 in Java.
        outRect.left = columnWidth;
        outRect.right = columnWidth;
        outRect.bottom = columnWidth;
        outRect.top = columnWidth;
        int position = parent.getChildAdapterPosition(view);
        // Position 0 has no side spacing; the following items form three columns,
        // with doubled top spacing on the first row.
        if(position == 0){

            outRect.left =  0;
            outRect.right = 0;
            outRect.bottom = columnWidth;
            outRect.top = 0;
        }else if(position % 3 == 1){
            outRect.left = 0;
            outRect.right = columnWidth;
            outRect.bottom = columnWidth;
            outRect.top = columnWidth;
            if(position == 1){
                outRect.top =  columnWidth * 2;
            }
        }else if(position % 3 == 2){
            outRect.left = columnWidth;
            outRect.right = columnWidth;
            outRect.bottom = columnWidth;
            outRect.top = columnWidth;

            if(position == 2){
                outRect.top =  columnWidth * 2;
            }

        }else if(position % 3 == 0){
            outRect.left = columnWidth;
            outRect.right = 0;
            outRect.bottom = columnWidth;
            outRect.top = columnWidth;

            if(position == 3){
                outRect.top =  columnWidth * 2;
            }
        }

    }

}
