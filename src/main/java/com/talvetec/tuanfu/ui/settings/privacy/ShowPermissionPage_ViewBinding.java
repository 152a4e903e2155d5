/*
 * Connects ShowPermissionPage's four annotated text views to the views with matching ids, found
 * under the window's decor view unless another root is given; a missing or mistyped view makes the
 * lookup fail. unbind nulls the fields and releases the target.
 */
package com.talvetec.tuanfu.ui.settings.privacy;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ShowPermissionPage_ViewBinding implements Unbinder {
  private ShowPermissionPage target;

  public ShowPermissionPage_ViewBinding(ShowPermissionPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowPermissionPage_ViewBinding(ShowPermissionPage target, View source) {
    this.target = target;

    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", AppCompatTextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", AppCompatTextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", AppCompatTextView.class);
    target.tvNotifi = Utils.findRequiredViewAsType(source, R.id.tv_notifi, "field 'tvNotifi'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShowPermissionPage target = this.target;
    // Calling unbind a second time throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecord = null;
    target.tvAlbum = null;
    target.tvCamera = null;
    target.tvNotifi = null;
  }
}
