/*
 * Binds SearchChooseProductPage's annotated fields to its views and routes clicks on clear, cancel
 * and clear_history to target.onClick. The single-argument constructor searches the window's decor
 * view, so the content view must be set before binding, as onCreate does. Every lookup is
 * required, so a missing ID fails at bind time with the quoted field description. unbind clears
 * the fields and listeners and may run only once.
 */
package com.talvetec.tuanfu.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.talvetec.tuanfu.R;

public class SearchChooseProductPage_ViewBinding implements Unbinder {
  private SearchChooseProductPage target;

  /**
   * Kept so that unbind can detach the click listeners from these exact views.
   */
  private View clearView;
  private View cancelView;
  private View clearHistoryView;

  public SearchChooseProductPage_ViewBinding(SearchChooseProductPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchChooseProductPage_ViewBinding(final SearchChooseProductPage target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onClick is not re-entered by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutRecentSearch = Utils.findRequiredViewAsType(source, R.id.layout_recent_search, "field 'layoutRecentSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", ImageButton.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchChooseProductPage target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.clear = null;
    target.cancel = null;
    target.layoutRecentSearch = null;
    target.clearHistory = null;
    target.tagLayout = null;

    // Removing the listeners drops the anonymous classes' references to the target page.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
