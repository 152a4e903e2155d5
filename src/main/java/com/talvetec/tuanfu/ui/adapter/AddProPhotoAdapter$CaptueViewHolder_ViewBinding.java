/*
 * Binds the add-button holder of the product photo adapter. The constructor looks up its two image
 * views and the photo count label by id and stores them in the holder, and unbind clears those
 * fields and refuses to run twice.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddProPhotoAdapter$CaptueViewHolder_ViewBinding implements Unbinder {
  private AddProPhotoAdapter.CaptueViewHolder target;

  public AddProPhotoAdapter$CaptueViewHolder_ViewBinding(AddProPhotoAdapter.CaptueViewHolder target,
      View source) {
    this.target = target;

    target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.imgAddPhoto, "field 'imgAddPhoto'", ImageView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
    // photo_count must exist in the add-button layout, because the adapter writes the photo tally
    // into it on every bind.
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProPhotoAdapter.CaptueViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgAddPhoto = null;
    target.delImg = null;
    target.photoCount = null;
  }
}
