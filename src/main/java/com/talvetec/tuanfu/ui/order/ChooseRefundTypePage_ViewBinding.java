/*
 * Binds ChooseRefundTypePage's view fields to views found by id and routes taps on both refund
 * layouts to its onClick through debouncing listeners. unbind reverses this. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView.
 */
package com.talvetec.tuanfu.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChooseRefundTypePage_ViewBinding implements Unbinder {
  private ChooseRefundTypePage target;

  private View viewLayoutRefundMoney;

  private View viewLayoutRefundGoods;

  public ChooseRefundTypePage_ViewBinding(ChooseRefundTypePage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseRefundTypePage_ViewBinding(final ChooseRefundTypePage target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type; the quoted text names the
    // field in that error.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_refund_goods, "field 'layoutRefundGoods' and method 'onClick'");
    target.layoutRefundGoods = Utils.castView(view, R.id.layout_refund_goods, "field 'layoutRefundGoods'", LinearLayout.class);
    // The view is kept so that unbind can detach its listener after the target's fields are
    // cleared.
    viewLayoutRefundGoods = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // starts OrderRefundPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_money, "field 'layoutRefundMoney' and method 'onClick'");
    target.layoutRefundMoney = Utils.castView(view, R.id.layout_refund_money, "field 'layoutRefundMoney'", LinearLayout.class);
    viewLayoutRefundMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseRefundTypePage target = this.target;
    // target is set to null on the first call, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.textTitle = null;
    target.textType = null;
    target.layoutRefundGoods = null;
    target.layoutRefundMoney = null;

    // Removing the listeners stops the views from holding the page through their anonymous
    // listeners.
    viewLayoutRefundGoods.setOnClickListener(null);
    viewLayoutRefundGoods = null;
    viewLayoutRefundMoney.setOnClickListener(null);
    viewLayoutRefundMoney = null;
  }
}
