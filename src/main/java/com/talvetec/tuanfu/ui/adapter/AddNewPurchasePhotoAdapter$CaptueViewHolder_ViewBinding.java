/*
 * Connects the add-button holder of the purchase photo adapter to its layout. The constructor
 * finds the two image views by id and stores them in the holder, and unbind clears them and may
 * run only once.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddNewPurchasePhotoAdapter$CaptueViewHolder_ViewBinding implements Unbinder {
  private AddNewPurchasePhotoAdapter.CaptueViewHolder target;

  public AddNewPurchasePhotoAdapter$CaptueViewHolder_ViewBinding(
      AddNewPurchasePhotoAdapter.CaptueViewHolder target, View source) {
    this.target = target;

    // If the id is missing or the view has another class, the lookup fails with an exception that
    // names the field.
    target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.imgAddPhoto, "field 'imgAddPhoto'", ImageView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNewPurchasePhotoAdapter.CaptueViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgAddPhoto = null;
    target.delImg = null;
  }
}
