/*
 * Connects TalvetecFriendPage's annotated fields and back-button handler to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the activity's decor
 * view as that root. Taps on the back view go through a debouncing listener to onViewClicked.
 */
package com.talvetec.tuanfu.ui.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * Binds the views and the back click for TalvetecFriendPage. All three ids must exist in the layout,
 * or construction throws.
 */
public class TalvetecFriendPage_ViewBinding implements Unbinder {
  private TalvetecFriendPage target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View backView;

  public TalvetecFriendPage_ViewBinding(TalvetecFriendPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalvetecFriendPage_ViewBinding(final TalvetecFriendPage target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.recentUserlist = Utils.findRequiredViewAsType(source, R.id.recent_userlist, "field 'recentUserlist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TalvetecFriendPage target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.recentUserlist = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
