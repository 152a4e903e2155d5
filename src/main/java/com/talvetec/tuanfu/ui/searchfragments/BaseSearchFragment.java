/*
 * Defines a search tab: subclasses take query text in search and clear their views in hideResults,
 * and setListener stores a callback that takes changed query text.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import com.talvetec.tuanfu.ui.search.ToastFragment;

public abstract class BaseSearchFragment extends ToastFragment {

    public String query;
    public SearchListener listener;

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public abstract void search(String newText, boolean isQueryChanged);
    public abstract void hideResults();

    public interface SearchListener {
        void onQueryChanged(String newText);
    }
}
