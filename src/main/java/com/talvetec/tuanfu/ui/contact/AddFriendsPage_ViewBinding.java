/*
 * Connects an AddFriendsPage to its search bar and QR row. It looks up both views, stores them in
 * the page's fields and routes their clicks to the page's onClick. The views are also kept in this
 * object, so unbind can remove their listeners after it has cleared the page's fields.
 */
package com.talvetec.tuanfu.ui.contact;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddFriendsPage_ViewBinding implements Unbinder {
  private AddFriendsPage target;

  private View searchBarView;

  private View myQrLayoutView;

  public AddFriendsPage_ViewBinding(AddFriendsPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendsPage_ViewBinding(final AddFriendsPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onClick'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    searchBarView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so a
    // double tap does not open two pages or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_qrlayout, "field 'myQrlayout' and method 'onClick'");
    target.myQrlayout = Utils.castView(view, R.id.my_qrlayout, "field 'myQrlayout'", LinearLayout.class);
    myQrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendsPage target = this.target;
    // Only the first unbind succeeds; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.myQrlayout = null;

    // The listeners are detached so the views no longer call into a page that has been unbound.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    myQrLayoutView.setOnClickListener(null);
    myQrLayoutView = null;
  }
}
