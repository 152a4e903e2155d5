/*
 * Fills BlackListPage's recycler and tvNoData fields with the views found by id, and clears them
 * again on unbind.
 */
package com.talvetec.tuanfu.ui.settings.balcklist;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class BlackListPage_ViewBinding implements Unbinder {
  private BlackListPage target;

  public BlackListPage_ViewBinding(BlackListPage target) {
    // When no view is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BlackListPage_ViewBinding(BlackListPage target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BlackListPage target = this.target;
    // unbind works once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvNoData = null;
  }
}
