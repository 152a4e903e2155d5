/*
 * Binds rv_price into EditProductPriceInfoPage.priceRecyclerView, searching the window's decor
 * view when no source is given. unbind clears the field and throws if it is called a second time.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditProductPriceInfoPage_ViewBinding implements Unbinder {
    private EditProductPriceInfoPage target;

    public EditProductPriceInfoPage_ViewBinding(EditProductPriceInfoPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditProductPriceInfoPage_ViewBinding(EditProductPriceInfoPage target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
        target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditProductPriceInfoPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceRecyclerView = null;
    }
}
