/*
 * ButterKnife binding that sets AutoReplySettingPage.lst_data from the view tree and clears it on
 * unbind. The one-argument constructor uses the window's decor view as root.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AutoReplySettingPage_ViewBinding implements Unbinder {
  private AutoReplySettingPage target;

  public AutoReplySettingPage_ViewBinding(AutoReplySettingPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoReplySettingPage_ViewBinding(AutoReplySettingPage target, View source) {
    this.target = target;

    target.lst_data = Utils.findRequiredViewAsType(source, R.id.lst_data, "field 'lst_data'", ListView.class);
  }

  @Override
  public void unbind() {
    AutoReplySettingPage target = this.target;
    // Unbind works once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_data = null;
  }
}
