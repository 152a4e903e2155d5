/*
 * Connects RecyclerImageAdapter.ViewHolder's imgIcon field to the R.id.imgIcon view of a row.
 * unbind later clears that field and drops the holder.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.widget.AdjustableImageView;

public class RecyclerImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecyclerImageAdapter.ViewHolder target;

    public RecyclerImageAdapter$ViewHolder_ViewBinding(RecyclerImageAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;

        // Throws, with a message naming imgIcon, if the row has no R.id.imgIcon view or that view
        // is not an AdjustableImageView.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", AdjustableImageView.class);
    }

    @Override
    public void unbind() {
        RecyclerImageAdapter.ViewHolder target = this.target;
        // target is nulled on the first call, so any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
    }
}
