/*
 * Binds SearchProductFragment's nine view fields to views found by id under the given root, and
 * unbind sets them all back to null.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SearchProductFragment_ViewBinding implements Unbinder {
  private SearchProductFragment target;

  public SearchProductFragment_ViewBinding(SearchProductFragment target, View source) {
    this.target = target;

    // Ids and field names do not always match: first_tab feeds firstTab, while category_tab feeds
    // thirdTab and category_layout feeds filterLayout. Renaming either side means changing this
    // mapping.
    target.firstTab = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'firstTab'", TextView.class);
    target.firstDropdown = Utils.findRequiredViewAsType(source, R.id.first_dropdown, "field 'firstDropdown'", ImageView.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.secondTab = Utils.findRequiredViewAsType(source, R.id.second_tab, "field 'secondTab'", TextView.class);
    target.hotProductLayout = Utils.findRequiredViewAsType(source, R.id.hot_product_layout, "field 'hotProductLayout'", LinearLayout.class);
    target.thirdTab = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'thirdTab'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'filterLayout'", LinearLayout.class);
    // findRequiredViewAsType throws if the id is missing or the view is of another type. For
    // example, a root_view that is not a LinearLayout fails here at bind time.
    target.productListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'productListView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchProductFragment target = this.target;
    // The first unbind nulls target, so a second unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is cleared so the fragment keeps no reference to the old view tree once the
    // views are gone.
    target.firstTab = null;
    target.firstDropdown = null;
    target.sortLayout = null;
    target.secondTab = null;
    target.hotProductLayout = null;
    target.thirdTab = null;
    target.filterLayout = null;
    target.productListView = null;
    target.rootView = null;
  }
}
