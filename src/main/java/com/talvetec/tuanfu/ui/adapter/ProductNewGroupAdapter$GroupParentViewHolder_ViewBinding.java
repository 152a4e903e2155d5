/*
 * Connects a ProductNewGroupAdapter group row's arrow, title, edit and delete icons, add-sub area,
 * content area and divider line to the views of the inflated row. ButterKnife.bind creates it in
 * GroupParentViewHolder's constructor. Each typed lookup throws if the id is missing or the view
 * is not the declared class, so the row layout must hold all seven ids.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductNewGroupAdapter$GroupParentViewHolder_ViewBinding implements Unbinder {
    private ProductNewGroupAdapter.GroupParentViewHolder target;

    public ProductNewGroupAdapter$GroupParentViewHolder_ViewBinding(ProductNewGroupAdapter.GroupParentViewHolder target, View source) {
        this.target = target;

        target.smallArrow = Utils.findRequiredViewAsType(source, R.id.small_arrow, "field 'smallArrow'", ImageView.class);
        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.editMain = Utils.findRequiredViewAsType(source, R.id.edit_main, "field 'editMain'", ImageView.class);
        target.delMain = Utils.findRequiredViewAsType(source, R.id.del_main, "field 'delMain'", ImageView.class);
        target.addSubLayout = Utils.findRequiredViewAsType(source, R.id.add_sub_layout, "field 'addSubLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        // parentLine is fetched as a plain View, so only its id has to exist.
        target.parentLine = Utils.findRequiredView(source, R.id.parent_line, "field 'parentLine'");
    }

    @Override
    public void unbind() {
        ProductNewGroupAdapter.GroupParentViewHolder target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smallArrow = null;
        target.parentTitle = null;
        target.editMain = null;
        target.delMain = null;
        target.addSubLayout = null;
        target.contentLayout = null;
        target.parentLine = null;
    }
}
