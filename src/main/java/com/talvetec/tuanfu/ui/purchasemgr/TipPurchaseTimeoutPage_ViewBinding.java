/*
 * Binds TipPurchaseTimeoutPage's five view fields and routes clicks on text_sure and text_cancel
 * to its OnClick method through debouncing listeners. The two clickable views are kept in fields
 * so that unbind can remove their listeners. Unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class TipPurchaseTimeoutPage_ViewBinding implements Unbinder {
  private TipPurchaseTimeoutPage target;

  private View viewTextSure;

  private View viewTextCancel;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  public TipPurchaseTimeoutPage_ViewBinding(TipPurchaseTimeoutPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipPurchaseTimeoutPage_ViewBinding(final TipPurchaseTimeoutPage target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout.
    target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_sure, "field 'text_sure' and method 'OnClick'");
    target.text_sure = Utils.castView(view, R.id.text_sure, "field 'text_sure'", TextView.class);
    viewTextSure = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'text_cancel' and method 'OnClick'");
    target.text_cancel = Utils.castView(view, R.id.text_cancel, "field 'text_cancel'", TextView.class);
    viewTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TipPurchaseTimeoutPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.text_title = null;
    target.text_message = null;
    target.text_sure = null;
    target.text_cancel = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    viewTextSure.setOnClickListener(null);
    viewTextSure = null;
    viewTextCancel.setOnClickListener(null);
    viewTextCancel = null;
  }
}
