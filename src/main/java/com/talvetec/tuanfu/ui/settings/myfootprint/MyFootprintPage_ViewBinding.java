/*
 * Fills MyFootprintPage's recycler field with the view whose id is recycler, and clears it again
 * on unbind.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class MyFootprintPage_ViewBinding implements Unbinder {
  private MyFootprintPage target;

  public MyFootprintPage_ViewBinding(MyFootprintPage target) {
    // When no view is given, the lookup runs under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyFootprintPage_ViewBinding(MyFootprintPage target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFootprintPage target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
