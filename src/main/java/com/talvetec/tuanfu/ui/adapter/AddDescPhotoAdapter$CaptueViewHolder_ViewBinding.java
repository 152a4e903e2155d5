/*
 * Fills the add-slot holder's three views from its item view and nulls them on unbind. A missing
 * id or a wrong view type makes the required-view lookup fail while the holder is being built.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddDescPhotoAdapter$CaptueViewHolder_ViewBinding implements Unbinder {
    private AddDescPhotoAdapter.CaptueViewHolder target;

    public AddDescPhotoAdapter$CaptueViewHolder_ViewBinding(AddDescPhotoAdapter.CaptueViewHolder target, View source) {
        this.target = target;

        // Each lookup searches inside source by id, and the quoted field name appears only in the
        // lookup's error text.
        target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.imgAddPhoto, "field 'imgAddPhoto'", ImageView.class);
        target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
        target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
    }

    @Override
    public void unbind() {
        AddDescPhotoAdapter.CaptueViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later unbind call hits the exception
        // above, so the fields are released only once.
        this.target = null;

        target.imgAddPhoto = null;
        target.delImg = null;
        target.photoCount = null;
    }
}
