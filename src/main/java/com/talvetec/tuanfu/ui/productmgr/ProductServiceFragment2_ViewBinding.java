/*
 * Assigns the three title TextViews of ProductServiceFragment2 and sends bt_close taps to
 * onCloseClicked. The close button is kept only inside this binding, so unbind can remove its
 * listener. There is just one constructor, which takes the root view explicitly. A second unbind
 * throws.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductServiceFragment2_ViewBinding implements Unbinder {
    private ProductServiceFragment2 target;
    private View clickView;

    public ProductServiceFragment2_ViewBinding(final ProductServiceFragment2 target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'tvTitle2'", TextView.class);
        // bt_close has no field on the fragment; it is looked up only to attach the listener.
        this.clickView = Utils.findRequiredView(source, R.id.bt_close, "method 'onCloseClicked'");
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductServiceFragment2 target = this.target;
        // The nulled target guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
