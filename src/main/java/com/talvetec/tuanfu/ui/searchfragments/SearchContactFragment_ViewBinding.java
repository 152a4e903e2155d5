/*
 * Looks up the contact search fragment's ListView, frame and no-data views by id and assigns them
 * to its fields, including the ListView field named recycler. unbind nulls all three and refuses a
 * second call.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SearchContactFragment_ViewBinding implements Unbinder {
    private SearchContactFragment target;

    public SearchContactFragment_ViewBinding(SearchContactFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recycler'", ListView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchContactFragment target = this.target;
        // Once target has been cleared, any further unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.rootView = null;
        target.nodata = null;
    }
}
