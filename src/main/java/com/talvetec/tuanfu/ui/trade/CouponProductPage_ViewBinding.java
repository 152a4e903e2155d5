/*
 * ButterKnife binding that finds the store_list view and assigns it to
 * CouponProductPage.productView, then clears that field on unbind.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CouponProductPage_ViewBinding implements Unbinder {
    private CouponProductPage target;

    public CouponProductPage_ViewBinding(CouponProductPage target) {
        // Given only the activity, the binding searches the window's decor view for the required
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public CouponProductPage_ViewBinding(CouponProductPage target, View source) {
        this.target = target;

        target.productView = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'productView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponProductPage target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productView = null;
    }
}
