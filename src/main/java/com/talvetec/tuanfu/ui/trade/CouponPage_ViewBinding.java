/*
 * Binds CouponPage's list, empty-state views and bottom history link via ButterKnife, sending taps
 * on the link to onClick; unbind clears those fields and that listener and throws if called twice.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CouponPage_ViewBinding implements Unbinder {
  private CouponPage target;

  private View historyBottomView;

  public CouponPage_ViewBinding(CouponPage target) {
    // Looks the ids up from the window's decor view, so the page's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponPage_ViewBinding(final CouponPage target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.noCoupon = Utils.findRequiredViewAsType(source, R.id.no_coupon, "field 'noCoupon'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_bottom, "field 'historyBottom' and method 'onClick'");
    target.historyBottom = Utils.castView(view, R.id.history_bottom, "field 'historyBottom'", LinearLayout.class);
    historyBottomView = view;
    // CouponPage's onCreate sets another listener on this same view after binding, and that one
    // replaces this debounced listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.noCoupon = null;
    target.layoutNoData = null;
    target.historyBottom = null;

    // Removing the listener drops its reference to the page along with this object's view
    // reference.
    historyBottomView.setOnClickListener(null);
    historyBottomView = null;
  }
}
