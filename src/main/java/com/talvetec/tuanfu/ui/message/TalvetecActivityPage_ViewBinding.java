/*
 * Views are looked up and the click is wired in the two-argument constructor. The one-argument
 * form roots the lookups at the window's decor view, and the back view is kept so unbind can
 * detach its listener.
 */
package com.talvetec.tuanfu.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * Binds the no-data layout, the activity list and the back button's click to a TalvetecActivityPage.
 * unbind() releases them and may run only once.
 */
public class TalvetecActivityPage_ViewBinding implements Unbinder {
    private TalvetecActivityPage target;

    private View btnBackView;

    public TalvetecActivityPage_ViewBinding(TalvetecActivityPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public TalvetecActivityPage_ViewBinding(final TalvetecActivityPage target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type. The quoted text names the field in that error.
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.mActivityRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mActivityRecycleList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
        btnBackView = view;
        // DebouncingOnClickListener drops a click that comes before the main thread has run again
        // since the last one, so a double tap calls target.onClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TalvetecActivityPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw. Removing the listener stops later
        // taps from reaching a released page.
        this.target = null;

        target.layoutNoData = null;
        target.mActivityRecycleList = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
