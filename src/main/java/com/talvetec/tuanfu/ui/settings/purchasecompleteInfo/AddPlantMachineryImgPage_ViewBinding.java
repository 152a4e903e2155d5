/*
 * Binds the page's photo RecyclerView and tip TextView by id from a view tree, and unbind clears
 * both fields so the bindings can only be released once.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddPlantMachineryImgPage_ViewBinding implements Unbinder {
    private AddPlantMachineryImgPage target;

    public AddPlantMachineryImgPage_ViewBinding(AddPlantMachineryImgPage target) {
        // Uses the window's decor view as the search root, so the page's content view must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddPlantMachineryImgPage_ViewBinding(AddPlantMachineryImgPage target, View source) {
        this.target = target;

        target.addPhotoRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'addPhotoRecyclerview'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        AddPlantMachineryImgPage target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addPhotoRecyclerview = null;
        target.tvTip = null;
    }
}
