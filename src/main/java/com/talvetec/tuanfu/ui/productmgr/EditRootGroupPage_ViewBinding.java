/*
 * Connects EditRootGroupPage's views: it assigns mRecycleList, mComplete and layoutNoData, sends
 * clicks on complete to onClick(View) and clicks on layoutNoData to the no-argument onClick. The
 * two clickable views are kept in fields so unbind can remove their listeners as well as null the
 * page's fields. unbind can run once; a second call throws IllegalStateException.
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

public class EditRootGroupPage_ViewBinding implements Unbinder {
    private EditRootGroupPage target;

    /**
     * These fields hold the views that were given click listeners, so unbind can detach those
     * listeners later.
     */
    private View view2131296679;
    private View view2131297619;

    public EditRootGroupPage_ViewBinding(EditRootGroupPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditRootGroupPage_ViewBinding(final EditRootGroupPage target, View source) {
        this.target = target;

        View view;
        target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
        // findRequiredView throws if complete is missing, and castView throws if it is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
        target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", TextView.class);
        view2131296679 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so rapid taps
        // on complete are delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layoutNoData is bound the same way but goes to the no-argument onClick, which is also
        // debounced.
        view = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData' and method 'onClick'");
        target.layoutNoData = Utils.castView(view, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        view2131297619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditRootGroupPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleList = null;
        target.mComplete = null;
        target.layoutNoData = null;

        // Removing the listeners means the views no longer hold the page through the anonymous
        // listeners that capture target.
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
        view2131297619.setOnClickListener(null);
        view2131297619 = null;
    }
}
