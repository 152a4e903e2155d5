/*
 * ButterKnife view binding for PhotoFragment: the constructor lets the parent bind its views first
 * and then sets mDetailRecyclerView from the source view. unbind clears that field before calling
 * the parent's unbind, and a second unbind throws IllegalStateException.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.specifics.BaseSpecificFragment_ViewBinding;

public class PhotoFragment_ViewBinding extends BaseSpecificFragment_ViewBinding {
    private PhotoFragment target;

    public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if recycler_view is missing from the layout or is not a RecyclerView.
        target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDetailRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetailRecyclerView = null;

        super.unbind();
    }
}
