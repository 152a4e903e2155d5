package com.talvetec.tuanfu.util;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;

/**
 * Reads and sets the state of the LoadingFooter under a paged list (RecyclerViewUtils put it there).
 */
public class LoadingFooterUtils {

    private static LoadingFooter footer(RecyclerView recyclerView) {
        View view = recyclerView == null ? null : RecyclerViewUtils.getFooterView(recyclerView);
        return view instanceof LoadingFooter ? (LoadingFooter) view : null;
    }

    private static int itemCount(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            return ((HeaderFooterAdapter) adapter).getInnerAdapter().getItemCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The footer's state; Normal for a list without a LoadingFooter. */
    public static LoadingFooter.LoadingState getFooterState(RecyclerView recyclerView) {
        LoadingFooter f = footer(recyclerView);
        return f == null ? LoadingFooter.LoadingState.Normal : f.getState();
    }

    public static void setFooterState(RecyclerView recyclerView, LoadingFooter.LoadingState state) {
        LoadingFooter f = footer(recyclerView);
        if (f != null) {
            f.setState(state);
        }
    }

    /**
     * Sets the state once the list holds at least minItems items; a shorter (e.g. empty) list
     * keeps an empty footer.
     */
    public static void setFooterStateWithCount(RecyclerView recyclerView, LoadingFooter.LoadingState state, int minItems) {
        setFooterState(recyclerView, itemCount(recyclerView) >= minItems ? state : LoadingFooter.LoadingState.Normal);
    }

    /**
     * Sets the state only when the list holds at least a page (pageSize items): a list shorter
     * than one page has nothing more to load and shows no footer. errorListener (may be null)
     * becomes the footer's click action.
     */
    public static void updateFooterIfEnough(Activity activity, RecyclerView recyclerView, int pageSize,
                                            LoadingFooter.LoadingState state, View.OnClickListener errorListener) {
        if (activity == null || activity.isFinishing() || itemCount(recyclerView) < pageSize) {
            return;
        }
        apply(recyclerView, state, errorListener);
    }

    /** Sets the state unless hidden is true (e.g. the first page already held everything). */
    public static void updateFooterUnlessHidden(Activity activity, RecyclerView recyclerView, boolean hidden,
                                                LoadingFooter.LoadingState state, View.OnClickListener errorListener) {
        if (hidden || activity == null || activity.isFinishing()) {
            return;
        }
        apply(recyclerView, state, errorListener);
    }

    private static void apply(RecyclerView recyclerView, LoadingFooter.LoadingState state, View.OnClickListener listener) {
        LoadingFooter f = footer(recyclerView);
        if (f != null) {
            f.setState(state);
            f.setOnClickListener(listener);
        }
    }
}
