/*
 * ButterKnife binding that sets SupplierRecommendMsgPage's mRecyclerView from the R.id.recycler
 * view and nulls it again on unbind.
 */
package com.talvetec.tuanfu.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SupplierRecommendMsgPage_ViewBinding implements Unbinder {
    private SupplierRecommendMsgPage target;

    public SupplierRecommendMsgPage_ViewBinding(SupplierRecommendMsgPage target) {
        // The window's decor view is the root, so the lookup covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SupplierRecommendMsgPage_ViewBinding(SupplierRecommendMsgPage target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SupplierRecommendMsgPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws instead of running twice.
        this.target = null;

        target.mRecyclerView = null;
    }
}
