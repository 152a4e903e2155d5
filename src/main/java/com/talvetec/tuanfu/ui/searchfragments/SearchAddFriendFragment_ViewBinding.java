/*
 * Binds the add-friend search fragment's three view fields to views found by id in the inflated
 * layout, and clears them again in unbind. findRequiredViewAsType throws if an id is missing or
 * has the wrong type, and names the field in its message.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SearchAddFriendFragment_ViewBinding implements Unbinder {
    private SearchAddFriendFragment target;

    public SearchAddFriendFragment_ViewBinding(SearchAddFriendFragment target, View source) {
        this.target = target;

        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAddFriendFragment target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
        target.rootView = null;
        target.nodata = null;
    }
}
