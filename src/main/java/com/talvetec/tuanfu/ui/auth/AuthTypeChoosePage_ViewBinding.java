/*
 * Binds the auth chooser's views to its fields and sends clicks on six of them to its single
 * onClick, then releases everything in unbind. The constructor looks up each view by ID, fails if
 * a required view is missing, and keeps each clickable view so unbind can remove its listener.
 * layoutIdentity and check_box_agree are bound without a click handler.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AuthTypeChoosePage_ViewBinding implements Unbinder {
    private AuthTypeChoosePage target;

    private View enterAuthView;

    private View personalAuthView;

    private View helpPrepareView;

    private View helpDiffView;

    private View servicePhoneView;

    private View authProtocolView;

    /**
     * Binds against the window's decor view, so the activity must already have set its content
     * view, as AuthTypeChoosePage does before ButterKnife.bind.
     */
    public AuthTypeChoosePage_ViewBinding(AuthTypeChoosePage target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthTypeChoosePage_ViewBinding(final AuthTypeChoosePage target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error that is raised when the ID is missing from
        // the layout, naming both the field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.enter_auth, "field 'enterAuth' and method 'onClick'");
        target.enterAuth = Utils.castView(view,
                R.id.enter_auth, "field 'enterAuth'", ImageView.class);
        enterAuthView = view;
        // The debouncing listener ignores further taps until the current click's handling has been
        // posted back, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_auth, "field 'personalAuth' and method 'onClick'");
        target.personalAuth = Utils.castView(view,
                R.id.personal_auth, "field 'personalAuth'", ImageView.class);
        personalAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_prepare, "field 'helpPrepare' and method 'onClick'");
        target.helpPrepare = Utils.castView(view,
                R.id.help_prepare, "field 'helpPrepare'", TextView.class);
        helpPrepareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_diff, "field 'helpDiff' and method 'onClick'");
        target.helpDiff = Utils.castView(view, R.id.help_diff, "field 'helpDiff'", TextView.class);
        helpDiffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_phone, "field 'servicePhone' and method 'onClick'");
        target.servicePhone = Utils.castView(view, R.id.service_phone, "field 'servicePhone'", TextView.class);
        servicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These two views are only looked up and cast. The checkbox state is read inside onClick
        // and has no listener here.
        target.layoutIdentity = Utils.findRequiredViewAsType(source, R.id.layout_identity, "field 'layoutIdentity'", LinearLayout.class);
        target.check_box_agree = Utils.findRequiredViewAsType(source, R.id.check_box_agree, "field 'check_box_agree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_auth_protocol, "field 'tv_auth_protocol' and method 'onClick'");
        target.tv_auth_protocol = Utils.castView(view, R.id.tv_auth_protocol, "field 'tv_auth_protocol'", TextView.class);
        authProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AuthTypeChoosePage target = this.target;
        // target is cleared first, so a second unbind throws. Then every field and click listener
        // is set to null, releasing the activity's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enterAuth = null;
        target.personalAuth = null;
        target.helpPrepare = null;
        target.helpDiff = null;
        target.servicePhone = null;
        target.layoutIdentity = null;
        target.check_box_agree = null;
        target.tv_auth_protocol = null;

        enterAuthView.setOnClickListener(null);
        enterAuthView = null;
        personalAuthView.setOnClickListener(null);
        personalAuthView = null;
        helpPrepareView.setOnClickListener(null);
        helpPrepareView = null;
        helpDiffView.setOnClickListener(null);
        helpDiffView = null;
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;
        authProtocolView.setOnClickListener(null);
        authProtocolView = null;
    }
}
