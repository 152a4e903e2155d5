/*
 * Binds RemindSetPage's view fields and click handlers from a view tree and releases them again.
 * The one-argument constructor uses the page window's decor view as the root. The two-argument one
 * fills each field by id and routes clicks on the three option rows to RemindSetPage.onClick.
 * unbind may run only once; afterwards the page's view fields are null and the row listeners are
 * removed.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class RemindSetPage_ViewBinding implements Unbinder {
    private RemindSetPage target;

    /**
     * The three clickable rows are kept so that unbind can remove their listeners.
     */
    private View timelyLayoutView;
    private View timingLayoutView;
    private View noLayoutView;

    public RemindSetPage_ViewBinding(RemindSetPage target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
     * when an id is absent from the tree or has the wrong type. So the layout must contain all
     * twelve ids with matching view types.
     */
    public RemindSetPage_ViewBinding(final RemindSetPage target, View source) {
        this.target = target;

        target.textTimely = Utils.findRequiredViewAsType(source, R.id.text_timely, "field 'textTimely'", TextView.class);
        target.textTiming = Utils.findRequiredViewAsType(source, R.id.text_timing, "field 'textTiming'", TextView.class);
        target.textWholeHour = Utils.findRequiredViewAsType(source, R.id.text_whole_hour, "field 'textWholeHour'", TextView.class);
        target.textNo = Utils.findRequiredViewAsType(source, R.id.text_no, "field 'textNo'", TextView.class);
        View timelyView;
        target.layoutTimely = Utils.castView(timelyView = Utils.findRequiredView(source, R.id.layout_timely, "field 'layoutTimely' and method 'onClick'"),
                R.id.layout_timely, "field 'layoutTimely'", LinearLayout.class);
        timelyLayoutView = timelyView;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs, so a
        // rapid double tap reaches onClick once.
        timelyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row forwards the clicked view, and onClick tells the rows apart by view
                // id.
                target.onClick(p0);
            }
        });
        View timingView;
        target.layoutTiming = Utils.castView(timingView = Utils.findRequiredView(source, R.id.layout_timing, "field 'layoutTiming' and method 'onClick'"),
                R.id.layout_timing, "field 'layoutTiming'", LinearLayout.class);
        timingLayoutView = timingView;
        timingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The chooser panel is bound without a click handler; only RemindSetPage shows and hides
        // it.
        target.layoutChooseTime = Utils.findRequiredViewAsType(source, R.id.layout_choose_time, "field 'layoutChooseTime'", LinearLayout.class);
        View noView;
        target.layoutNo = Utils.castView(noView = Utils.findRequiredView(source, R.id.layout_no, "field 'layoutNo' and method 'onClick'"),
                R.id.layout_no, "field 'layoutNo'", LinearLayout.class);
        noLayoutView = noView;
        noView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gridTime = Utils.findRequiredViewAsType(source, R.id.grid_time, "field 'gridTime'", GridView.class);
        target.imgTimely = Utils.findRequiredViewAsType(source, R.id.img_timely, "field 'imgTimely'", ImageView.class);
        target.imgTiming = Utils.findRequiredViewAsType(source, R.id.img_timing, "field 'imgTiming'", ImageView.class);
        target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    }

    /**
     * target is cleared before anything else, so a second call throws IllegalStateException.
     * Nulling the fields and detaching the listeners leaves the views with no reference back to
     * the page.
     */
    @Override
    public void unbind() {
        RemindSetPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTimely = null;
        target.textTiming = null;
        target.textWholeHour = null;
        target.textNo = null;
        target.layoutTimely = null;
        target.layoutTiming = null;
        target.layoutChooseTime = null;
        target.layoutNo = null;
        target.gridTime = null;
        target.imgTimely = null;
        target.imgTiming = null;
        target.imgNo = null;

        timelyLayoutView.setOnClickListener(null);
        timelyLayoutView = null;
        timingLayoutView.setOnClickListener(null);
        timingLayoutView = null;
        noLayoutView.setOnClickListener(null);
        noLayoutView = null;
    }
}
