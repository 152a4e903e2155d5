/*
 * Binds the MarginPage layout's views into the page's fields and sends clicks on ten of them to
 * the page's single onClick(View), each passing the clicked view. The constructor looks up every
 * view under the given root and fails at once when a required id is missing or has the wrong type.
 * It also keeps each clickable view in a private field, so unbind can later clear the page's
 * fields and detach those listeners. Binding must happen before the page reads its fields, and
 * unbind can run only once, after the page no longer needs them.
 */
package com.talvetec.tuanfu.ui.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class MarginPage_ViewBinding implements Unbinder {
  /**
   * The page whose fields are filled in. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private MarginPage target;

  /**
   * Kept only so unbind can remove the click listener. The page receives this same view as
   * checkPrice1.
   */
  private View viewCheckPrice1;

  private View viewCheckPrice2;

  private View viewCheckPrice3;

  private View viewImgBanner;

  private View viewTextNext;

  private View viewBtnBack;

  private View viewTextSkip;

  private View viewTextTopUp;

  private View viewLayoutWithdrawal;

  private View viewMarginMask;

  public MarginPage_ViewBinding(MarginPage target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window. setContentView must already have run, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MarginPage_ViewBinding(final MarginPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent. The description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.check_price_1, "field 'checkPrice1' and method 'onClick'");
    target.checkPrice1 = view;
    viewCheckPrice1 = view;
    // DebouncingOnClickListener ignores clicks on any bound view until its posted reset runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_price_2, "field 'checkPrice2' and method 'onClick'");
    target.checkPrice2 = view;
    viewCheckPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_price_3, "field 'checkPrice3' and method 'onClick'");
    target.checkPrice3 = view;
    viewCheckPrice3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBanner, "field 'imgBanner' and method 'onClick'");
    // castView throws when the view is not an ImageView, so a type change in the layout shows up
    // here rather than later in the page.
    target.imgBanner = Utils.castView(view, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    viewImgBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These seven text views are fields only. They get no listener, so they need no private copy
    // for unbind.
    target.text_price_1 = Utils.findRequiredViewAsType(source, R.id.text_price_1, "field 'text_price_1'", TextView.class);
    target.text_price_2 = Utils.findRequiredViewAsType(source, R.id.text_price_2, "field 'text_price_2'", TextView.class);
    target.text_price_3 = Utils.findRequiredViewAsType(source, R.id.text_price_3, "field 'text_price_3'", TextView.class);
    target.text_activtiy_1 = Utils.findRequiredViewAsType(source, R.id.text_price_1_activity, "field 'text_activtiy_1'", TextView.class);
    target.text_activtiy_2 = Utils.findRequiredViewAsType(source, R.id.text_price_2_activity, "field 'text_activtiy_2'", TextView.class);
    target.text_activtiy_3 = Utils.findRequiredViewAsType(source, R.id.text_price_3_activity, "field 'text_activtiy_3'", TextView.class);
    target.text_recommend = Utils.findRequiredViewAsType(source, R.id.text_price_recommend, "field 'text_recommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onClick'");
    target.textNext = Utils.castView(view, R.id.text_next, "field 'textNext'", TextView.class);
    viewTextNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutMargin1 = Utils.findRequiredViewAsType(source, R.id.layout_margin_1, "field 'layoutMargin1'", LinearLayout.class);
    target.layoutMargin2 = Utils.findRequiredViewAsType(source, R.id.layout_margin_2, "field 'layoutMargin2'", LinearLayout.class);
    target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_skip, "field 'textSkip' and method 'onClick'");
    target.textSkip = Utils.castView(view, R.id.text_skip, "field 'textSkip'", TextView.class);
    viewTextSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_top_up, "field 'textTopUp' and method 'onClick'");
    target.textTopUp = Utils.castView(view, R.id.text_top_up, "field 'textTopUp'", TextView.class);
    viewTextTopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", AppCompatTextView.class);
    // Only a listener is bound here. The page has no field for this view, so the private copy is
    // its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.layout_withdrawal, "method 'onClick'");
    viewLayoutWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.margin_mask, "method 'onClick'");
    viewMarginMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarginPage target = this.target;
    // A second call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the page's view fields are null, so any page code that runs after unbind must not
    // touch them.
    target.checkPrice1 = null;
    target.checkPrice2 = null;
    target.checkPrice3 = null;
    target.imgBanner = null;
    target.text_price_1 = null;
    target.text_price_2 = null;
    target.text_price_3 = null;
    target.text_activtiy_1 = null;
    target.text_activtiy_2 = null;
    target.text_activtiy_3 = null;
    target.text_recommend = null;
    target.textNext = null;
    target.layoutMargin1 = null;
    target.layoutMargin2 = null;
    target.textMargin = null;
    target.btnBack = null;
    target.textSkip = null;
    target.textTopUp = null;
    target.tvWithdrawTip = null;

    // Removing each listener breaks the link from the view back to the page through the anonymous
    // listener, which captured target.
    viewCheckPrice1.setOnClickListener(null);
    viewCheckPrice1 = null;
    viewCheckPrice2.setOnClickListener(null);
    viewCheckPrice2 = null;
    viewCheckPrice3.setOnClickListener(null);
    viewCheckPrice3 = null;
    viewImgBanner.setOnClickListener(null);
    viewImgBanner = null;
    viewTextNext.setOnClickListener(null);
    viewTextNext = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTextSkip.setOnClickListener(null);
    viewTextSkip = null;
    viewTextTopUp.setOnClickListener(null);
    viewTextTopUp = null;
    viewLayoutWithdrawal.setOnClickListener(null);
    viewLayoutWithdrawal = null;
    viewMarginMask.setOnClickListener(null);
    viewMarginMask = null;
  }
}
