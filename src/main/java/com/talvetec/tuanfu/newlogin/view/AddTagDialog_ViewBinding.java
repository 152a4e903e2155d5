/*
 * ButterKnife binding for AddTagDialog. It looks up the four views by id in the dialog's decor
 * view and assigns them to the dialog's package-visible fields; unbind clears them and may run
 * only once.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddTagDialog_ViewBinding implements Unbinder {
  private AddTagDialog target;

  public AddTagDialog_ViewBinding(AddTagDialog target) {
    // Uses the window's decor view, so the content view must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  public AddTagDialog_ViewBinding(AddTagDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTagDialog target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tvCancel = null;
    target.textTitle = null;
    target.tvConfirm = null;
  }
}
