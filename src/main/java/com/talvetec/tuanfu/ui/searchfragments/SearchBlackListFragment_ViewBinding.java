/*
 * Finds the blacklist search fragment's recycler, frame and no-data views by id and assigns them
 * to its fields. unbind nulls them again so the fragment drops its view references. A missing or
 * mistyped id makes the constructor throw.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SearchBlackListFragment_ViewBinding implements Unbinder {
    private SearchBlackListFragment target;

    public SearchBlackListFragment_ViewBinding(SearchBlackListFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchBlackListFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.rootView = null;
        target.nodata = null;
    }
}
