/*
 * Binds the views of a StoreSearchPage layout to the page's fields and sends taps on six of them
 * to the page's single onClick(View) handler. The constructor finds each view by resource id under
 * a source root and casts it to its field type. It stores the view on the target and keeps its own
 * handle to every clickable view. unbind() later nulls the target's fields and removes those
 * listeners. Binding needs the layout to be in place already, and unbind may run only once per
 * instance.
 */
package com.talvetec.tuanfu.ui.store;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class StoreSearchPage_ViewBinding implements Unbinder {
  private StoreSearchPage target;

  /**
   * Clickable views are held here as well as on the target so that unbind() can still reach them
   * after the target's fields are nulled. viewLayoutPrice has no matching field on the target, so
   * this is its only handle.
   */
  private View viewTextSearch;

  private View viewCancel;

  private View viewTextComprehensive;

  private View viewTextNew;

  private View viewImgBackTop;

  private View viewLayoutPrice;

  /**
   * Searches from the window's decor view, so the page must have set its content before binding,
   * or the required lookups throw.
   */
  public StoreSearchPage_ViewBinding(StoreSearchPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreSearchPage_ViewBinding(final StoreSearchPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is what that error
    // reports. castView throws the same way if the view has another class.
    view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'onClick'");
    target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", TextView.class);
    viewTextSearch = view;
    // The debouncing listener ignores a burst of repeated taps. Every clickable view forwards to
    // the same target.onClick, which receives the tapped view and so can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comprehensive, "field 'textComprehensive' and method 'onClick'");
    target.textComprehensive = Utils.castView(view, R.id.text_comprehensive, "field 'textComprehensive'", TextView.class);
    viewTextComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_new, "field 'textNew' and method 'onClick'");
    target.textNew = Utils.castView(view, R.id.text_new, "field 'textNew'", TextView.class);
    viewTextNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get a typed lookup and no click listener, because the page only reads or updates
    // them.
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_empty, "field 'mGridView'", GridView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back_top, "field 'imgBackTop' and method 'onClick'");
    target.imgBackTop = Utils.castView(view, R.id.img_back_top, "field 'imgBackTop'", ImageView.class);
    viewImgBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_price is wired for taps only. The page keeps no field for it.
    view = Utils.findRequiredView(source, R.id.layout_price, "method 'onClick'");
    viewLayoutPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind() fails the null check and
    // throws instead of running on a half-cleared binding.
    StoreSearchPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSearch = null;
    target.cancel = null;
    target.textComprehensive = null;
    target.textNew = null;
    target.textPrice = null;
    target.imgPrice = null;
    target.mGridView = null;
    target.layoutNoData = null;
    target.imgBackTop = null;

    // Each anonymous listener holds the page. Removing the listeners stops the views from keeping
    // the page reachable after unbind.
    viewTextSearch.setOnClickListener(null);
    viewTextSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewTextComprehensive.setOnClickListener(null);
    viewTextComprehensive = null;
    viewTextNew.setOnClickListener(null);
    viewTextNew = null;
    viewImgBackTop.setOnClickListener(null);
    viewImgBackTop = null;
    viewLayoutPrice.setOnClickListener(null);
    viewLayoutPrice = null;
  }
}
