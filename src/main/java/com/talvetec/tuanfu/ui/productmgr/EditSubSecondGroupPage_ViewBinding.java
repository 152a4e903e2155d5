/*
 * Looks up the list and the complete button in an EditSubSecondGroupPage's view tree, assigns them
 * to the page's fields, and sends clicks on the complete button to the page's onClick. unbind
 * clears both fields and the listener; calling it twice throws because target is already null.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditSubSecondGroupPage_ViewBinding implements Unbinder {
  private EditSubSecondGroupPage target;

  /**
   * The complete view is kept so unbind can remove its click listener.
   */
  private View completeView;

  public EditSubSecondGroupPage_ViewBinding(EditSubSecondGroupPage target) {
    // The decor view of the activity's window is the search root, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditSubSecondGroupPage_ViewBinding(final EditSubSecondGroupPage target, View source) {
    this.target = target;

    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", TextView.class);
    completeView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so one tap
    // finishes the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    EditSubSecondGroupPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail on the null check above.
    this.target = null;

    target.mRecycleList = null;
    target.mComplete = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
