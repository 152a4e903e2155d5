/*
 * Fills ReturnBackCouponPage's view fields from a root view and routes taps on the close icon to
 * onViewClicked. unbind clears those fields and the listener, and may be called only once.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ReturnBackCouponPage_ViewBinding implements Unbinder {
  private ReturnBackCouponPage target;

  private View hiddenCloseView;

  public ReturnBackCouponPage_ViewBinding(ReturnBackCouponPage target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnBackCouponPage_ViewBinding(final ReturnBackCouponPage target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type, naming the
    // field in the message.
    target.returnCouponList = Utils.findRequiredViewAsType(source, R.id.return_coupon_list, "field 'returnCouponList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hidden_close, "field 'hiddenClose' and method 'onViewClicked'");
    target.hiddenClose = Utils.castView(view, R.id.hidden_close, "field 'hiddenClose'", ImageView.class);
    hiddenCloseView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnBackCouponPage target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnCouponList = null;
    target.hiddenClose = null;

    hiddenCloseView.setOnClickListener(null);
    hiddenCloseView = null;
  }
}
