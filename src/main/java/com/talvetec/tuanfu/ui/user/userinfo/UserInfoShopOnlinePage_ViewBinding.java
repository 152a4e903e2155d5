/*
 * Connects UserInfoShopOnlinePage's recycler field to the view with id recycler, and unbind
 * releases it. The one-argument constructor searches the window's decor view, so the content view
 * must already be set; a missing view makes findRequiredViewAsType throw. unbind clears the field
 * and the target, so a second call throws IllegalStateException.
 */
package com.talvetec.tuanfu.ui.user.userinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * Unbinder for {@link UserInfoShopOnlinePage}
 */
public class UserInfoShopOnlinePage_ViewBinding implements Unbinder {
  private UserInfoShopOnlinePage target;

  public UserInfoShopOnlinePage_ViewBinding(UserInfoShopOnlinePage target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoShopOnlinePage_ViewBinding(UserInfoShopOnlinePage target, View view) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserInfoShopOnlinePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
