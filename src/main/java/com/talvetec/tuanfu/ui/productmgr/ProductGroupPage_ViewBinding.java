/*
 * Connects ProductGroupPage's view fields to views found by id, and sends clicks on the new and
 * edit buttons to its onClick; unbind undoes all of it. The constructor resolves every view before
 * returning.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductGroupPage_ViewBinding implements Unbinder {
    private ProductGroupPage target;

    private View newGroupView;
    private View editGroupView;

    /**
     * Uses the window's decor view as the search root, so this constructor only works after the
     * page's content view has been set.
     */
    public ProductGroupPage_ViewBinding(ProductGroupPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductGroupPage_ViewBinding(final ProductGroupPage target, View source) {
        this.target = target;

        View view;
        target.mGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mGroupList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.new_group, "field 'mNewGroup' and method 'onClick'");
        target.mNewGroup = Utils.castView(view, R.id.new_group, "field 'mNewGroup'", TextView.class);
        // The two clickable views are kept in fields so that unbind can remove their listeners.
        newGroupView = view;
        // The debouncing listener drops clicks that arrive in quick succession before it calls the
        // page's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_group, "field 'mEditGroup' and method 'onClick'");
        target.mEditGroup = Utils.castView(view, R.id.edit_group, "field 'mEditGroup'", TextView.class);
        editGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'mLayoutNoData'", LinearLayout.class);
        target.newAndEditBar = Utils.findRequiredViewAsType(source, R.id.new_and_edit_bar, "field 'newAndEditBar'", LinearLayout.class);
        target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductGroupPage target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupList = null;
        target.mNewGroup = null;
        target.mEditGroup = null;
        target.mLayoutNoData = null;
        target.newAndEditBar = null;
        target.complete = null;

        // Removing the listeners means these views no longer hold a reference to the page.
        newGroupView.setOnClickListener(null);
        newGroupView = null;
        editGroupView.setOnClickListener(null);
        editGroupView = null;
    }
}
