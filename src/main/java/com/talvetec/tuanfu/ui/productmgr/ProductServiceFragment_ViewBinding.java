/*
 * Assigns the four service-row layouts and the edit_bottom TextView of ProductServiceFragment, and
 * routes edit_bottom taps to onViewClicked. Any missing or mistyped id makes the constructor fail
 * at once. unbind nulls every assigned field, detaches the listener and nulls target, so a second
 * call throws.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductServiceFragment_ViewBinding implements Unbinder {
    private ProductServiceFragment target;
    private View sourceView;

    public ProductServiceFragment_ViewBinding(final ProductServiceFragment target, View source) {
        this.target = target;

        target.protectLayout = Utils.findRequiredViewAsType(source, R.id.protect_layout, "field 'protectLayout'", LinearLayout.class);
        target.spotLayout = Utils.findRequiredViewAsType(source, R.id.spot_layout, "field 'spotLayout'", LinearLayout.class);
        target.futureLayout = Utils.findRequiredViewAsType(source, R.id.future_layout, "field 'futureLayout'", LinearLayout.class);
        target.in48Layout = Utils.findRequiredViewAsType(source, R.id.in48_layout, "field 'in48Layout'", LinearLayout.class);
        // edit_bottom serves as both a field and a click target, so one lookup feeds both the cast
        // and the listener.
        View view = Utils.findRequiredView(source, R.id.edit_bottom, "field 'editBottom' and method 'onViewClicked'");
        target.editBottom = Utils.castView(view, R.id.edit_bottom, "field 'editBottom'", TextView.class);
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductServiceFragment target = this.target;
        // Fails fast if bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.protectLayout = null;
        target.spotLayout = null;
        target.futureLayout = null;
        target.in48Layout = null;
        target.editBottom = null;

        // Dropping the listener releases the anonymous class, which holds the fragment.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
