/*
 * ButterKnife binding that assigns the store_list RecyclerView to CouponToStorePage.storeList and
 * clears it again on unbind.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CouponToStorePage_ViewBinding implements Unbinder {
    private CouponToStorePage target;

    public CouponToStorePage_ViewBinding(CouponToStorePage target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponToStorePage_ViewBinding(CouponToStorePage target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout has no store_list view of type
        // RecyclerView.
        target.storeList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'storeList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponToStorePage target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeList = null;
    }
}
