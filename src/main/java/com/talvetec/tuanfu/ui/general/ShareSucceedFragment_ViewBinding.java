/*
 * ButterKnife binding for ShareSucceedFragment. The constructor finds the recent, friend, wechat
 * and movement rows in the inflated view, casts each to LinearLayout into the fragment's fields
 * and attaches a debounced listener that passes the clicked view to onViewClicked. Each row is
 * also kept in a private field so unbind can detach its listener; unbind nulls every field and
 * throws if called twice.
 */
package com.talvetec.tuanfu.ui.general;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ShareSucceedFragment_ViewBinding implements Unbinder {
  private ShareSucceedFragment target;

  private View recentView;

  private View friendView;

  private View wechatView;

  private View movementView;

  public ShareSucceedFragment_ViewBinding(final ShareSucceedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method;
    // castView throws when the row is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.recent, "field 'recent' and method 'onViewClicked'");
    target.recent = Utils.castView(view, R.id.recent, "field 'recent'", LinearLayout.class);
    recentView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the contact page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend, "field 'friend' and method 'onViewClicked'");
    target.friend = Utils.castView(view, R.id.friend, "field 'friend'", LinearLayout.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.movement, "field 'movement' and method 'onViewClicked'");
    target.movement = Utils.castView(view, R.id.movement, "field 'movement'", LinearLayout.class);
    movementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ShareSucceedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above instead of touching
    // released views.
    this.target = null;

    target.recent = null;
    target.friend = null;
    target.wechat = null;
    target.movement = null;

    recentView.setOnClickListener(null);
    recentView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    movementView.setOnClickListener(null);
    movementView = null;
  }
}
