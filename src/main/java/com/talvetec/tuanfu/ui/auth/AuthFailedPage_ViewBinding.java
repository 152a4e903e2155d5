/*
 * Connects AuthFailedPage's annotated fields to views in its layout and routes eight of those
 * views to target.onClick. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument one looks up each required id, casts it, stores it on the target and, for
 * clickable views, keeps the view so unbind can remove its listener. unbind nulls the target's
 * fields and listeners, and throws if it is called a second time.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AuthFailedPage_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AuthFailedPage target;
    /**
     * These clickable views are kept only so unbind can detach their listeners.
     */
    private View viewEnterAuth;
    private View viewPersonalAuth;
    private View viewHelpPrepare;
    private View viewHelpDiff;
    private View viewServicePhone;
    private View viewEnterReason;
    private View viewPersonalReason;
    private View viewLayoutReason;

    public AuthFailedPage_ViewBinding(AuthFailedPage target) {
        // The decor view contains the whole content, so this must run after setContentView for the
        // ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public AuthFailedPage_ViewBinding(final AuthFailedPage target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an error naming the field, instead of
        // leaving the field null.
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.enter_auth, "field 'enterAuth' and method 'onClick'");
        target.enterAuth = Utils.castView(view, R.id.enter_auth, "field 'enterAuth'", ImageView.class);
        viewEnterAuth = view;
        // The debouncing listener drops further clicks on any bound view until the first click's
        // queued reset runs, so a double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_auth, "field 'personalAuth' and method 'onClick'");
        target.personalAuth = Utils.castView(view, R.id.personal_auth, "field 'personalAuth'", ImageView.class);
        viewPersonalAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_prepare, "field 'helpPrepare' and method 'onClick'");
        target.helpPrepare = Utils.castView(view, R.id.help_prepare, "field 'helpPrepare'", TextView.class);
        viewHelpPrepare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_diff, "field 'helpDiff' and method 'onClick'");
        target.helpDiff = Utils.castView(view, R.id.help_diff, "field 'helpDiff'", TextView.class);
        viewHelpDiff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_phone, "field 'servicePhone' and method 'onClick'");
        target.servicePhone = Utils.castView(view, R.id.service_phone, "field 'servicePhone'", TextView.class);
        viewServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are looked up and cast in one step, with no listener to
        // keep.
        target.textFail = Utils.findRequiredViewAsType(source, R.id.text_fail, "field 'textFail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.enter_reason, "field 'enterReason' and method 'onClick'");
        target.enterReason = Utils.castView(view, R.id.enter_reason, "field 'enterReason'", TextView.class);
        viewEnterReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_reason, "field 'personalReason' and method 'onClick'");
        target.personalReason = Utils.castView(view, R.id.personal_reason, "field 'personalReason'", TextView.class);
        viewPersonalReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
        target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
        target.layoutPersonal = Utils.findRequiredViewAsType(source, R.id.layout_personal, "field 'layoutPersonal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_reason, "field 'layoutReason' and method 'onClick'");
        target.layoutReason = Utils.castView(view, R.id.layout_reason, "field 'layoutReason'", LinearLayout.class);
        viewLayoutReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the target's fields are nulled.
        AuthFailedPage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.reason = null;
            target.enterAuth = null;
            target.personalAuth = null;
            target.helpPrepare = null;
            target.helpDiff = null;
            target.servicePhone = null;
            target.textFail = null;
            target.enterReason = null;
            target.personalReason = null;
            target.imgOne = null;
            target.imgTwo = null;
            target.imgThree = null;
            target.layoutPersonal = null;
            target.layoutReason = null;
            // Removing the listeners stops the views from calling into a target whose fields are
            // now null.
            viewEnterAuth.setOnClickListener(null);
            this.viewEnterAuth = null;
            viewPersonalAuth.setOnClickListener(null);
            this.viewPersonalAuth = null;
            viewHelpPrepare.setOnClickListener(null);
            this.viewHelpPrepare = null;
            viewHelpDiff.setOnClickListener(null);
            this.viewHelpDiff = null;
            viewServicePhone.setOnClickListener(null);
            this.viewServicePhone = null;
            viewEnterReason.setOnClickListener(null);
            this.viewEnterReason = null;
            viewPersonalReason.setOnClickListener(null);
            this.viewPersonalReason = null;
            viewLayoutReason.setOnClickListener(null);
            this.viewLayoutReason = null;
        }
    }
}
