/*
 * Connects MyOnlineShop to its layout. It finds the recycler view and makes tv_add call
 * onViewClicked through a debouncing listener, which drops rapid repeat clicks. unbind reverses
 * this once, and a second call throws.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * 我经营的网店界面
 */
public class MyOnlineShop_ViewBinding implements Unbinder {
  private MyOnlineShop target;

  private View addButton;

  public MyOnlineShop_ViewBinding(MyOnlineShop target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyOnlineShop_ViewBinding(final MyOnlineShop target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyOnlineShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
