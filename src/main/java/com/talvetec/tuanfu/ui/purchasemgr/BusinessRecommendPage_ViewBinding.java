/*
 * Binds BusinessRecommendPage's three annotated view fields to views in the page's layout and
 * clears them again on unbind. The single-argument constructor searches the window's decor view,
 * and the second constructor performs the lookups.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvetec.tuanfu.R;

/**
 * The target reference is non-null from construction until unbind, which uses it to detect a
 * second call.
 */
public class BusinessRecommendPage_ViewBinding implements Unbinder {
    private BusinessRecommendPage target;

    public BusinessRecommendPage_ViewBinding(BusinessRecommendPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessRecommendPage_ViewBinding(BusinessRecommendPage target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // binding fails at once rather than leaving a field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
        target.text_updata_count = Utils.findRequiredViewAsType(source, R.id.text_updata_count, "field 'text_updata_count'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessRecommendPage target = this.target;
        if (target == null) {
            // Only one unbind is allowed. A second call throws because the target has already been
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, and then each bound field is nulled, so later
            // code in the page must check them for null.
            this.target = null;
            target.recyclerView = null;
            target.vRefresh = null;
            target.text_updata_count = null;
        }
    }
}
