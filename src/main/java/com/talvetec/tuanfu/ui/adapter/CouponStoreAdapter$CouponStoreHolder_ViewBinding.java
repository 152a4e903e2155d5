/*
 * Connects the nine views of a coupon store row to the fields of
 * CouponStoreAdapter.CouponStoreHolder, and disconnects them again. ButterKnife.bind in the
 * holder's constructor finds this class by its name and calls its constructor, which looks up each
 * view by id in the row's inflated layout. unbind later nulls the same fields so the holder no
 * longer references the views.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CouponStoreAdapter$CouponStoreHolder_ViewBinding implements Unbinder {
    private CouponStoreAdapter.CouponStoreHolder target;

    /**
     * Each lookup throws an exception naming the field when the id is absent from source or the
     * view has a different type, so the row layout must keep all nine ids with these types.
     */
    public CouponStoreAdapter$CouponStoreHolder_ViewBinding(CouponStoreAdapter.CouponStoreHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
        target.isLevel = Utils.findRequiredViewAsType(source, R.id.is_level, "field 'isLevel'", ImageView.class);
        target.cerType = Utils.findRequiredViewAsType(source, R.id.cer_type, "field 'cerType'", ImageView.class);
        target.enterStore = Utils.findRequiredViewAsType(source, R.id.enter_store, "field 'enterStore'", Button.class);
        target.mainPro = Utils.findRequiredViewAsType(source, R.id.main_pro, "field 'mainPro'", TextView.class);
        target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
        target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before nulling the fields means a second unbind finds null and
        // throws instead of repeating the work.
        CouponStoreAdapter.CouponStoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.storeName = null;
        target.imgDeposit = null;
        target.isLevel = null;
        target.cerType = null;
        target.enterStore = null;
        target.mainPro = null;
        target.storeLayout = null;
        target.productList = null;
    }
}
