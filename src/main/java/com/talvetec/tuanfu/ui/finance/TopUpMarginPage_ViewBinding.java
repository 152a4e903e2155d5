/*
 * Wires TopUpMarginPage's view fields and its next-button click from a root view, and clears them
 * again on unbind. Each lookup is a required one, so a layout missing any of these ids fails when
 * binding rather than later.
 */
package com.talvetec.tuanfu.ui.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class TopUpMarginPage_ViewBinding implements Unbinder {
  private TopUpMarginPage target;

  private View topUpNextView;

  /**
   * Uses the activity window's decor view as the search root.
   */
  public TopUpMarginPage_ViewBinding(TopUpMarginPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopUpMarginPage_ViewBinding(final TopUpMarginPage target, View source) {
    this.target = target;

    View view;
    target.layoutMarginTopUp = Utils.findRequiredViewAsType(source, R.id.layout_margin_top_up, "field 'layoutMarginTopUp'", LinearLayout.class);
    target.textRemainingMargin = Utils.findRequiredViewAsType(source, R.id.text_remaining_margin, "field 'textRemainingMargin'", TextView.class);
    target.textDeductMargin = Utils.findRequiredViewAsType(source, R.id.text_deduct_margin, "field 'textDeductMargin'", TextView.class);
    target.editTopUpPrice = Utils.findRequiredViewAsType(source, R.id.edit_top_up_price, "field 'editTopUpPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_top_up_next, "field 'textTopUpNext' and method 'onClick'");
    target.textTopUpNext = Utils.castView(view, R.id.text_top_up_next, "field 'textTopUpNext'", TextView.class);
    topUpNextView = view;
    // Clicks go through DebouncingOnClickListener into target.onClick; topUpNextView is kept so
    // unbind can detach the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
    TopUpMarginPage target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMarginTopUp = null;
    target.textRemainingMargin = null;
    target.textDeductMargin = null;
    target.editTopUpPrice = null;
    target.textTopUpNext = null;
    target.viewBottom = null;

    topUpNextView.setOnClickListener(null);
    topUpNextView = null;
  }
}
