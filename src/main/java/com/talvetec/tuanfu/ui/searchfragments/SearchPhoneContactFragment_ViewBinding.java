/*
 * Binds SearchProductFragment's three view fields (recycler_list, root_view and no_data) to views
 * found by id under the given root. unbind sets them back to null.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SearchPhoneContactFragment_ViewBinding implements Unbinder {
  private SearchPhoneContactFragment target;

  public SearchPhoneContactFragment_ViewBinding(SearchPhoneContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change shows up at bind time.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPhoneContactFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.rootView = null;
    target.nodata = null;
  }
}
