/*
 * Wires the photo tile holder of the purchase photo adapter to its inflated layout. The
 * constructor resolves seven required child views by id and writes them straight into the holder's
 * package-visible fields. unbind drops those references and marks the binding as spent.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddNewPurchasePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddNewPurchasePhotoAdapter.ViewHolder target;

  public AddNewPurchasePhotoAdapter$ViewHolder_ViewBinding(AddNewPurchasePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class aborts with an exception whose message uses the
    // quoted field description, so the layout and the holder must stay in step.
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", TextView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNewPurchasePhotoAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.addImg = null;
    target.progressBar = null;
    target.percent = null;
    target.failLayout = null;
    target.imgLayout = null;
    target.cover = null;
    target.delImg = null;
  }
}
