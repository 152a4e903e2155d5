package com.talvetec.common.widget.headerfooterrecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener of a paged list: when the list comes to rest with its last row in view it asks
 * for the next page (onLoadNextPage, which the screens also override as onLoadMore or loadMore:
 * one hook under the names of several versions). The other hooks report the first visible
 * position, the scroll step and the scroll state.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = firstVisible(recyclerView.getLayoutManager());
        onScrolled(first);
        onScrolledToPosition(first);
        onScroll(first);
        onScrolledBy(dy);
        onScrollChanged(recyclerView.computeVerticalScrollOffset());
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onScrollStateChanged(newState);
        onScrollStateChange(newState);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lm != null && lm.getChildCount() > 0
                && lastVisible(lm) >= lm.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
            onLoadComplete();
        }
    }

    /** The list is at its end: load the next page. */
    public void onLoadNextPage(View view) {
        onLoadMore(view);
    }

    public void onLoadMore(View view) {
        loadMore(view);
    }

    public void loadMore(View view) {
    }

    /** After the next page was asked for. */
    public void onLoadComplete() {
    }

    /** First visible position after a scroll. */
    public void onScrolled(int firstVisiblePosition) {
    }

    public void onScrolledToPosition(int firstVisiblePosition) {
    }

    public void onScroll(int firstVisiblePosition) {
    }

    /** Vertical step of the last scroll (positive: towards the end). */
    public void onScrolledBy(int dy) {
    }

    /** Vertical scroll offset of the list. */
    public void onScrollChanged(int scrollY) {
    }

    public void onScrollStateChanged(int newState) {
    }

    public void onScrollStateChange(int newState) {
    }

    private static int firstVisible(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int p : positions) {
                min = Math.min(min, p);
            }
            return min == Integer.MAX_VALUE ? RecyclerView.NO_POSITION : min;
        }
        return RecyclerView.NO_POSITION;
    }

    private static int lastVisible(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = RecyclerView.NO_POSITION;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
