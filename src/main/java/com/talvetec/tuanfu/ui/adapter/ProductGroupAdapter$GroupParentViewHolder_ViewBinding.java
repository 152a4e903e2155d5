/*
 * Connects a ProductGroupAdapter group row's title, total, both arrows and divider bar to its
 * views; ButterKnife.bind builds it from GroupParentViewHolder's constructor. Each lookup throws
 * if the inflated row lacks the id or the view type differs. dividerBar is taken as a plain View,
 * so it accepts any type.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductGroupAdapter$GroupParentViewHolder_ViewBinding implements Unbinder {
    private ProductGroupAdapter.GroupParentViewHolder target;

    public ProductGroupAdapter$GroupParentViewHolder_ViewBinding(ProductGroupAdapter.GroupParentViewHolder target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        target.smallArrowLeft = Utils.findRequiredViewAsType(source, R.id.small_arrow_left, "field 'smallArrowLeft'", ImageView.class);
        target.smallArrowRight = Utils.findRequiredViewAsType(source, R.id.small_arrow_right, "field 'smallArrowRight'", ImageView.class);
        target.dividerBar = Utils.findRequiredView(source, R.id.divider_bar, "field 'dividerBar'");
    }

    @Override
    public void unbind() {
        ProductGroupAdapter.GroupParentViewHolder target = this.target;
        // After the first unbind, target is null, so a second call throws; the holder's five view
        // fields are nulled so it no longer points at the row.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentTitle = null;
        target.parentTotal = null;
        target.smallArrowLeft = null;
        target.smallArrowRight = null;
        target.dividerBar = null;
    }
}
