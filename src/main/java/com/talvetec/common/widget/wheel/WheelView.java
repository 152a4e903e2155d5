package com.talvetec.common.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A vertical picker wheel: the rows scroll under a centre line and, when scrolling stops, the row
 * nearest the centre snaps to it and becomes the selection (the listener is told when it changes).
 */
public class WheelView extends TosGallery {

    private final ListView list;
    private ListAdapter adapter;
    private int selected = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        list.setDivider(null);
        list.setVerticalScrollBarEnabled(false);
        list.setClipToPadding(false);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
        selected = -1;
        setSelection(0);
    }

    /** Centres the row at position and makes it the selection. */
    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        final int p = Math.max(0, Math.min(adapter.getCount() - 1, position));
        // the listener first: a list it refreshes would keep its rows where they are, not centre this one
        select(p);
        list.setSelectionFromTop(p, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View first = list.getChildAt(0);
        int rowHeight = first != null ? first.getHeight() : 0;
        int pad = Math.max(0, (bottom - top - rowHeight) / 2);
        if (rowHeight > 0 && list.getPaddingTop() != pad) {
            // once it has rows: the padding that lets the first and last reach the centre, and the list laid out with it
            list.setPadding(0, pad, 0, pad);
            list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
            if (selected >= 0) {
                list.setSelectionFromTop(selected, 0);
            }
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
    }

    private void snap() {
        int centre = getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = list.getFirstVisiblePosition() + i;
            }
        }
        if (best >= 0) {
            setSelection(best);
        }
    }

    private void select(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        if (onItemSelectedListener != null) {
            View view = list.getChildAt(position - list.getFirstVisiblePosition());
            onItemSelectedListener.onItemSelected(this, view, position, adapter.getItemId(position));
        }
    }
}
