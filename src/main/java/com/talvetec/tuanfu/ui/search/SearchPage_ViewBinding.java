/*
 * Finds the page's views in a source view, by default the window's decor view, and assigns them to
 * the page's fields. Clicks on clear, cancel and clear_history are routed through debouncing
 * listeners to SearchPage.onClick. The required-view lookups throw if an id is missing or its view
 * has another type. unbind reverses the binding by nulling the page's fields and detaching the
 * listeners, and it can run only once.
 */
package com.talvetec.tuanfu.ui.search;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.talvetec.tuanfu.R;

public class SearchPage_ViewBinding implements Unbinder {
  private SearchPage target;

  /**
   * These views are kept so unbind can remove their listeners after the page's fields have been
   * nulled.
   */
  private View clearView;
  private View cancelView;
  private View clearHistoryView;

  public SearchPage_ViewBinding(SearchPage target) {
    // Uses the decor view, so binding works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPage_ViewBinding(final SearchPage target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap normally calls onClick
    // once.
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
    target.tipStub = Utils.findRequiredViewAsType(source, R.id.tip_stub, "field 'tipStub'", ViewStub.class);
    target.recentLayout = Utils.findRequiredViewAsType(source, R.id.recent_layout, "field 'recentLayout'", LinearLayout.class);
    target.resultFragment = Utils.findRequiredViewAsType(source, R.id.result_fragment, "field 'resultFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchPage target = this.target;
    // Calling unbind a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.clear = null;
    target.cancel = null;
    target.clearHistory = null;
    target.tagLayout = null;
    target.tipStub = null;
    target.recentLayout = null;
    target.resultFragment = null;

    // Detaching the listeners drops their references to the page.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
