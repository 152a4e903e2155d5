/*
 * Looks up the list, the complete button and the no-data layout in an EditSubFirstGroupPage's view
 * tree, assigns them to the page's fields, and sends clicks on the complete button to the page's
 * onClick. unbind reverses this by clearing the fields and the listener; it may run only once,
 * because a second call finds target null and throws.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditSubFirstGroupPage_ViewBinding implements Unbinder {
  private EditSubFirstGroupPage target;

  /**
   * The complete view is kept here so unbind can remove its click listener after the page's fields
   * are cleared.
   */
  private View completeView;

  public EditSubFirstGroupPage_ViewBinding(EditSubFirstGroupPage target) {
    // With only an activity, views are searched from its window's decor view, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public EditSubFirstGroupPage_ViewBinding(final EditSubFirstGroupPage target, View source) {
    this.target = target;

    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", TextView.class);
    completeView = view;
    // ButterKnife's debouncing listener drops further clicks until the first one has been handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditSubFirstGroupPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, which makes any later unbind call fail on the check
    // above.
    this.target = null;

    target.mRecycleList = null;
    target.mComplete = null;
    target.layoutNoData = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
