package com.talvetec.common.widget.headerfooterrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a footer under a list. A list whose adapter is no HeaderFooterAdapter yet gets its adapter
 * wrapped in one.
 */
public class RecyclerViewUtils {

    public static void setFooterView(RecyclerView recyclerView, View footer) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        HeaderFooterAdapter wrapper;
        if (adapter instanceof HeaderFooterAdapter) {
            wrapper = (HeaderFooterAdapter) adapter;
        } else {
            wrapper = new HeaderFooterAdapter(adapter);
            recyclerView.setAdapter(wrapper);
        }
        if (wrapper.getFooterView() == null) {
            wrapper.addFooterView(footer);
        }
    }

    /** The first footer of the list's HeaderFooterAdapter, or null. */
    public static View getFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter instanceof HeaderFooterAdapter ? ((HeaderFooterAdapter) adapter).getFooterView() : null;
    }
}
