/*
 * Connects a ProductGroupAdapter child row's title, count and arrow fields to its views when
 * ButterKnife.bind runs in GroupChildViewHolder's constructor, and nulls them again in unbind. A
 * lookup throws if the row lacks the id or holds a view of another type.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductGroupAdapter$GroupChildViewHolder_ViewBinding implements Unbinder {
    private ProductGroupAdapter.GroupChildViewHolder target;

    public ProductGroupAdapter$GroupChildViewHolder_ViewBinding(ProductGroupAdapter.GroupChildViewHolder target, View source) {
        this.target = target;

        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.subTotal = Utils.findRequiredViewAsType(source, R.id.sub_total, "field 'subTotal'", TextView.class);
        target.subArrow = Utils.findRequiredViewAsType(source, R.id.sub_arrow, "field 'subArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductGroupAdapter.GroupChildViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitle = null;
        target.subTotal = null;
        target.subArrow = null;
    }
}
