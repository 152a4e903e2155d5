/*
 * Connects the fab in the fragment's layout to its onClick through a debouncing listener, and
 * removes that link on unbind.
 */
package com.talvetec.tuanfu.ui.producthomefragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AllPurchaseFragment_ViewBinding implements Unbinder {
    private AllPurchaseFragment target;

    private View view2131296548;

    public AllPurchaseFragment_ViewBinding(final AllPurchaseFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fabButton, "method 'onClick'");
        view2131296548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; the first one drops the target and clears the fab's listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296548.setOnClickListener(null);
        view2131296548 = null;
    }
}
