/*
 * Binds SplashActivity's tvCountdown field to the R.id.tv_countdown view under a root view and
 * routes that view's clicks to onViewClicked; unbind reverses both and may run only once.
 */
package com.talvetec.tuanfu.ui.general;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SplashActivity_ViewBinding  implements Unbinder {
    private SplashActivity target;

    private View viewTvCountdown;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the view is absent, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onViewClicked'");
        target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", AppCompatTextView.class);
        viewTvCountdown = view;
        // DebouncingOnClickListener drops repeat clicks until the main thread has handled the
        // first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountdown = null;

        viewTvCountdown.setOnClickListener(null);
        viewTvCountdown = null;
    }
}
