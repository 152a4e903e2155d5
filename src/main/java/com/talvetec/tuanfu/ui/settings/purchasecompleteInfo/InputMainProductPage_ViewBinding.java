/*
 * Finds the single required text field by R.id.et_main_product and stores it in
 * InputMainProductPage.etMainProduct, and clears it again on unbind.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class InputMainProductPage_ViewBinding implements Unbinder {
    private InputMainProductPage target;

    public InputMainProductPage_ViewBinding(InputMainProductPage target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public InputMainProductPage_ViewBinding(InputMainProductPage target, View source) {
        this.target = target;

        target.etMainProduct = Utils.findRequiredViewAsType(source, R.id.et_main_product, "field 'etMainProduct'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        InputMainProductPage target = this.target;
        // A second unbind throws because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMainProduct = null;
    }
}
