/*
 * Binds the header text, icon, layout and list views of a HistoryReasonPage into its fields, and
 * nulls them again on unbind.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class HistoryReasonPage_ViewBinding implements Unbinder {
  private HistoryReasonPage target;

  /**
   * Without an explicit root, views are searched in the activity's window decor view, so
   * setContentView must run before binding.
   */
  public HistoryReasonPage_ViewBinding(HistoryReasonPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryReasonPage_ViewBinding(HistoryReasonPage target, View source) {
    this.target = target;

    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'layoutType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryReasonPage target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textType = null;
    target.imgType = null;
    target.listView = null;
    target.layoutType = null;
  }
}
