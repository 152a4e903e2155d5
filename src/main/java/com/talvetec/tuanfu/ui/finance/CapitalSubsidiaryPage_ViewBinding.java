/*
 * Connects CapitalSubsidiaryPage's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, failing if any is absent, assigns it to the page's field,
 * and routes clicks on the eight category boxes, the month text, reset and finish through a
 * DebouncingOnClickListener to the page's onClick. Every clickable view is also kept here, so that
 * unbind can remove its listener after clearing the page's fields.
 */
package com.talvetec.tuanfu.ui.finance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CapitalSubsidiaryPage_ViewBinding implements Unbinder {
    /**
     * Page whose fields are set; nulled by unbind so a second unbind is detected.
     */
    private CapitalSubsidiaryPage target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View checkReason1View;
    private View checkReason2View;
    private View checkReason3View;
    private View checkReason4View;
    private View checkReason5View;
    private View checkReason6View;
    private View checkReason7View;
    private View checkReason8View;
    private View textChooseMonthView;
    private View textResetView;
    private View textFinishView;

    /**
     * Uses the window's decor view as the root, so the page's content view must already be set
     * when binding.
     */
    public CapitalSubsidiaryPage_ViewBinding(CapitalSubsidiaryPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public CapitalSubsidiaryPage_ViewBinding(final CapitalSubsidiaryPage target, View source) {
        this.target = target;

        // Views without a click handler are only looked up and cast to their field type.
        target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
        target.textMonth = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'textMonth'", TextView.class);
        View view;
        // The description string names both the field and the method, so a missing view reports
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.check_reason_1, "field 'checkReason1' and method 'onClick'");
        target.checkReason1 = Utils.castView(view, R.id.check_reason_1, "field 'checkReason1'", CheckBox.class);
        checkReason1View = view;
        // Debouncing listener forwards to the page's onClick; the checked state has already
        // toggled when it runs, which onClick relies on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_2, "field 'checkReason2' and method 'onClick'");
        target.checkReason2 = Utils.castView(view, R.id.check_reason_2, "field 'checkReason2'", CheckBox.class);
        checkReason2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_3, "field 'checkReason3' and method 'onClick'");
        target.checkReason3 = Utils.castView(view, R.id.check_reason_3, "field 'checkReason3'", CheckBox.class);
        checkReason3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_4, "field 'checkReason4' and method 'onClick'");
        target.checkReason4 = Utils.castView(view, R.id.check_reason_4, "field 'checkReason4'", CheckBox.class);
        checkReason4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_5, "field 'checkReason5' and method 'onClick'");
        target.checkReason5 = Utils.castView(view, R.id.check_reason_5, "field 'checkReason5'", CheckBox.class);
        checkReason5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_6, "field 'checkReason6' and method 'onClick'");
        target.checkReason6 = Utils.castView(view, R.id.check_reason_6, "field 'checkReason6'", CheckBox.class);
        checkReason6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_7, "field 'checkReason7' and method 'onClick'");
        target.checkReason7 = Utils.castView(view, R.id.check_reason_7, "field 'checkReason7'", CheckBox.class);
        checkReason7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_8, "field 'checkReason8' and method 'onClick'");
        target.checkReason8 = Utils.castView(view, R.id.check_reason_8, "field 'checkReason8'", CheckBox.class);
        checkReason8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutScreening = Utils.findRequiredViewAsType(source, R.id.layout_screening, "field 'layoutScreening'", LinearLayout.class);
        target.textNodata = Utils.findRequiredViewAsType(source, R.id.text_nodata, "field 'textNodata'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_choose_month, "field 'textChooseMonth' and method 'onClick'");
        target.textChooseMonth = Utils.castView(view, R.id.text_choose_month, "field 'textChooseMonth'", TextView.class);
        textChooseMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Reset and finish have no fields in the page; they are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.text_reset, "method 'onClick'");
        textResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_finish, "method 'onClick'");
        textFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Can run once; a second call finds target null and throws. Fields are cleared first, then
     * each stored view's listener is removed so the views stop holding the page.
     */
    @Override
    public void unbind() {
        CapitalSubsidiaryPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myListView = null;
        target.textMonth = null;
        target.checkReason1 = null;
        target.checkReason2 = null;
        target.checkReason3 = null;
        target.checkReason4 = null;
        target.checkReason5 = null;
        target.checkReason6 = null;
        target.checkReason7 = null;
        target.checkReason8 = null;
        target.layoutScreening = null;
        target.textNodata = null;
        target.textChooseMonth = null;

        checkReason1View.setOnClickListener(null);
        checkReason1View = null;
        checkReason2View.setOnClickListener(null);
        checkReason2View = null;
        checkReason3View.setOnClickListener(null);
        checkReason3View = null;
        checkReason4View.setOnClickListener(null);
        checkReason4View = null;
        checkReason5View.setOnClickListener(null);
        checkReason5View = null;
        checkReason6View.setOnClickListener(null);
        checkReason6View = null;
        checkReason7View.setOnClickListener(null);
        checkReason7View = null;
        checkReason8View.setOnClickListener(null);
        checkReason8View = null;
        textChooseMonthView.setOnClickListener(null);
        textChooseMonthView = null;
        textResetView.setOnClickListener(null);
        textResetView = null;
        textFinishView.setOnClickListener(null);
        textFinishView = null;
    }
}
