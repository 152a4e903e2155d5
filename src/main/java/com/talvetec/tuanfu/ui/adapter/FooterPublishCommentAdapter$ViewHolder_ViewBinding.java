/*
 * Connects the comment-form views of one row to the fields of
 * FooterPublishCommentAdapter.ViewHolder: the constructor looks up each id in the row view and
 * stores the result, and unbind sets every field back to null. Each lookup is required and
 * type-checked, so a layout that lacks one of these ids, or uses another view class for it, fails
 * while the holder is created, and the message names the field. unbind works once per binding; a
 * second call throws IllegalStateException because target is cleared on the first call.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;
import com.talvetec.tuanfu.R;

public class FooterPublishCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private FooterPublishCommentAdapter.ViewHolder target;

  public FooterPublishCommentAdapter$ViewHolder_ViewBinding(FooterPublishCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Order of lookups: the rating bar, then the H, M and L radio buttons with their group for
    // each of colour, bug and weight, then the image, text and retry views.
    target.productRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
    target.colorH = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.color_h, "field 'colorH'", RadioButton.class);
    target.colorM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.color_m, "field 'colorM'", RadioButton.class);
    target.colorL = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.color_l, "field 'colorL'", RadioButton.class);
    target.colorGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.color_group, "field 'colorGroup'", ToggleButtonGroupTableLayout.class);
    target.bugH = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bug_h, "field 'bugH'", RadioButton.class);
    target.bugM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bug_m, "field 'bugM'", RadioButton.class);
    target.bugL = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bug_l, "field 'bugL'", RadioButton.class);
    target.bugGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bug_group, "field 'bugGroup'", ToggleButtonGroupTableLayout.class);
    target.weightH = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_h, "field 'weightH'", RadioButton.class);
    target.weightM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_m, "field 'weightM'", RadioButton.class);
    target.weightL = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_l, "field 'weightL'", RadioButton.class);
    target.weightGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_group, "field 'weightGroup'", ToggleButtonGroupTableLayout.class);
    target.img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.commentEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.picHint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pic_hint, "field 'picHint'", TextView.class);
    target.photo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.delPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'delPhoto'", ImageView.class);
    target.failLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's fields can still be reset
    // after target becomes null.
    FooterPublishCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 19 fields set in the constructor, in the same order.
    target.productRate = null;
    target.colorH = null;
    target.colorM = null;
    target.colorL = null;
    target.colorGroup = null;
    target.bugH = null;
    target.bugM = null;
    target.bugL = null;
    target.bugGroup = null;
    target.weightH = null;
    target.weightM = null;
    target.weightL = null;
    target.weightGroup = null;
    target.img = null;
    target.commentEdit = null;
    target.picHint = null;
    target.photo = null;
    target.delPhoto = null;
    target.failLayout = null;
  }
}
