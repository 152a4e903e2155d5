/*
 * Inflates the store search layout and stores two string arguments. Its search and hideResults
 * overrides have empty bodies, so calls from a host leave the inflated view unchanged.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetec.tuanfu.R;

public class SearchStoreFragment extends BaseSearchFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    public SearchStoreFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments Bundle under the param1 and param2 keys, so they survive
     * the fragment being recreated.
     */
    public static SearchStoreFragment newInstance(String param1, String param2) {
        SearchStoreFragment fragment = new SearchStoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false; the fragment machinery adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_search_store, container, false);

        return view;
    }

    @Override
    public void search(String newText, boolean isQueryChanged) {

    }

    @Override
    public void hideResults() {

    }
}
