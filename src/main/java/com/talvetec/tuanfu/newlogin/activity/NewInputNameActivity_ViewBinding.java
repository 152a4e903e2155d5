/*
 * ButterKnife view binding for NewInputNameActivity. The constructor looks up each bound view by
 * id in the source tree and assigns it to the matching field. unbind clears those fields, and
 * calling it a second time throws.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.view.ClearEditNameText;

public class NewInputNameActivity_ViewBinding implements Unbinder {
  private NewInputNameActivity target;

  public NewInputNameActivity_ViewBinding(NewInputNameActivity target) {
    // With no explicit source, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewInputNameActivity_ViewBinding(NewInputNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditNameText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ClearEditNameText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.btnArea = Utils.findRequiredViewAsType(source, R.id.btn_area, "field 'btnArea'", LinearLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'card'", ImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInputNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tvDesc = null;
    target.etName = null;
    target.etDetailAddress = null;
    target.tvCommit = null;
    target.tvArea = null;
    target.btnArea = null;
    target.card = null;
    target.tvIdentity = null;
  }
}
