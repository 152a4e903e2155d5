/*
 * Connects a ProductNewGroupAdapter child row's title, edit icon and delete icon to the views
 * found in the row; it runs from GroupChildViewHolder's constructor through ButterKnife.bind. A
 * missing id or a wrong view type makes the matching lookup throw.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductNewGroupAdapter$GroupChildViewHolder_ViewBinding implements Unbinder {
    private ProductNewGroupAdapter.GroupChildViewHolder target;

    public ProductNewGroupAdapter$GroupChildViewHolder_ViewBinding(ProductNewGroupAdapter.GroupChildViewHolder target, View source) {
        this.target = target;

        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.editSub = Utils.findRequiredViewAsType(source, R.id.edit_sub, "field 'editSub'", ImageView.class);
        target.delSub = Utils.findRequiredViewAsType(source, R.id.del_sub, "field 'delSub'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductNewGroupAdapter.GroupChildViewHolder target = this.target;
        // Nulling target first turns a second unbind into an IllegalStateException; the three
        // fields are then dropped so the holder keeps no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitle = null;
        target.editSub = null;
        target.delSub = null;
    }
}
