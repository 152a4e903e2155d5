/*
 * Connects the views of the add-purchase screen to the fields and handlers of an
 * AddNewPurchasePage, and later disconnects them. The constructor looks up each view by id under a
 * root view and stores it into the matching target field. Where a view needs a listener, it
 * attaches either a debounced click listener that forwards to target.onViewClicked or a text
 * watcher that forwards the new text to target.onTextChanged. Every view that gets a listener is
 * also kept in a private field, so that unbind can detach the same listener instance. unbind may
 * run once; after it, the binding references neither the target nor the views.
 */
package com.talvetec.tuanfu.ui.AddPurchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddNewPurchasePage_ViewBinding implements Unbinder {
  /**
   * The page being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddNewPurchasePage target;

  /**
   * Each private View field below holds a view that has a listener attached, so unbind can remove
   * the listener without looking the view up again. Views bound only to a target field have no
   * entry here.
   */
  private View scoreTipView;

  /**
   * Each TextWatcher is stored beside its view because removeTextChangedListener needs the exact
   * instance that was added.
   */
  private TextWatcher descWatcher;

  private View descView;

  private View purchaseIKnowView;

  private TextWatcher amountWatcher;

  private View amountView;

  private TextWatcher lowWatcher;

  private View lowView;

  private TextWatcher highWatcher;

  private View highView;

  private TextWatcher textValidWatcher;

  private View textValidView;

  private View imgValidHelpView;

  private View layoutValidView;

  private View lblSubmitView;

  private View ivBackView;

  private View imgServiceView;

  private View viewHitView;

  private View fraBottomView;

  private View tvCloseView;

  private View dragTipView;

  private View tvGoMarketView;

  private View unitCutView;

  /**
   * Uses the target window's decor view as the search root, so the page's content must already be
   * inflated into its window; otherwise the required-view lookups fail.
   */
  public AddNewPurchasePage_ViewBinding(AddNewPurchasePage target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source. The required-view helpers throw an exception naming the
   * field or method when an id is absent or has the wrong type, so the layout must contain every
   * id used here.
   */
  public AddNewPurchasePage_ViewBinding(final AddNewPurchasePage target, View source) {
    this.target = target;

    // Views that need no listener use findRequiredViewAsType, which finds and casts in one step.
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'scoreNum'", TextView.class);
    target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
    View view;
    // A view that also gets a listener is found once as a plain View, cast for the target field,
    // and kept in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.score_tip, "field 'scoreTip' and method 'onViewClicked'");
    target.scoreTip = Utils.castView(view, R.id.score_tip, "field 'scoreTip'", ImageView.class);
    scoreTipView = view;
    // Every click handler routes to the single target.onViewClicked, which receives the clicked
    // view and must tell the sources apart by its id. The debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'onTextChanged'");
    target.desc = Utils.castView(view, R.id.desc, "field 'desc'", EditText.class);
    descView = view;
    // Only afterTextChanged does any work; the other two callbacks are empty, so the target sees
    // each edit once, after the Editable has been updated.
    descWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The Editable is passed on as a CharSequence. The desc, amount, low, high and textValid
        // watchers all call the same target.onTextChanged with only the text, so the handler
        // cannot tell from its argument which field changed.
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(descWatcher);
    target.addPhotoRecyclerview = Utils.findRequiredViewAsType(source, R.id.add_photo_recyclerview, "field 'addPhotoRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onTextChanged'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", EditText.class);
    amountView = view;
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    view = Utils.findRequiredView(source, R.id.low, "field 'low' and method 'onTextChanged'");
    target.low = Utils.castView(view, R.id.low, "field 'low'", EditText.class);
    lowView = view;
    lowWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(lowWatcher);
    view = Utils.findRequiredView(source, R.id.high, "field 'high' and method 'onTextChanged'");
    target.high = Utils.castView(view, R.id.high, "field 'high'", EditText.class);
    highView = view;
    highWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(highWatcher);
    // The watcher fires for any change of the text, including setText calls from code, so setting
    // textValid programmatically re-enters target.onTextChanged.
    view = Utils.findRequiredView(source, R.id.text_valid, "field 'textValid' and method 'onTextChanged'");
    target.textValid = Utils.castView(view, R.id.text_valid, "field 'textValid'", TextView.class);
    textValidView = view;
    textValidWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(textValidWatcher);
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onViewClicked'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    lblSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layoutOrder, "field 'layoutOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service, "field 'imgService' and method 'onViewClicked'");
    target.imgService = Utils.castView(view, R.id.img_service, "field 'imgService'", ImageView.class);
    imgServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // viewHit is declared as a plain View on the target, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_hit, "field 'viewHit' and method 'onViewClicked'");
    target.viewHit = view;
    viewHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_bottom, "field 'fraBottom' and method 'onViewClicked'");
    target.fraBottom = Utils.castView(view, R.id.fra_bottom, "field 'fraBottom'", FrameLayout.class);
    fraBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tips and edit_delivery_date are bound without listeners, so nothing here reacts to edits of
    // the delivery date field.
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.edit_delivery_date = Utils.findRequiredViewAsType(source, R.id.edit_delivery_date, "field 'edit_delivery_date'", EditText.class);
    view = Utils.findRequiredView(source, R.id.drag_tip, "field 'dragTip' and method 'onViewClicked'");
    target.dragTip = Utils.castView(view, R.id.drag_tip, "field 'dragTip'", ImageView.class);
    dragTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_market, "field 'tvGoMarket' and method 'onViewClicked'");
    target.tvGoMarket = Utils.castView(view, R.id.tv_go_market, "field 'tvGoMarket'", AppCompatTextView.class);
    tvGoMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rbAmountSelect = Utils.findRequiredViewAsType(source, R.id.radio_group_amount_select, "field 'rbAmountSelect'", RadioGroup.class);
    // The remaining five views only trigger onViewClicked and have no target field. After binding,
    // only the private fields kept for unbind refer to them.
    view = Utils.findRequiredView(source, R.id.unit_cut, "method 'onViewClicked'");
    unitCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_i_know, "method 'onViewClicked'");
    purchaseIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_valid_help, "method 'onViewClicked'");
    imgValidHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_valid, "method 'onViewClicked'");
    layoutValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the bindings in two passes: first it nulls every target view field, then it detaches
   * each listener from its view and drops both references.
   */
  @Override
  public void unbind() {
    AddNewPurchasePage target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call, even after a failure below, is rejected by the null check
    // above.
    this.target = null;

    target.scoreNum = null;
    target.scoreProgressbar = null;
    target.scoreTip = null;
    target.desc = null;
    target.addPhotoRecyclerview = null;
    target.amount = null;
    target.low = null;
    target.high = null;
    target.textValid = null;
    target.accept = null;
    target.lblSubmit = null;
    target.layoutOrder = null;
    target.ivBack = null;
    target.imgService = null;
    target.viewHit = null;
    target.fraBottom = null;
    target.tips = null;
    target.edit_delivery_date = null;
    target.dragTip = null;
    target.tvGoMarket = null;
    target.rbAmountSelect = null;

    // Click listeners are replaced with null. Text watchers are removed by instance, because a
    // TextView can hold several watchers.
    scoreTipView.setOnClickListener(null);
    scoreTipView = null;
    ((TextView) descView).removeTextChangedListener(descWatcher);
    // The watcher and view references are nulled only after removal, since removal needs both.
    descWatcher = null;
    descView = null;
    ((TextView) amountView).removeTextChangedListener(amountWatcher);
    amountWatcher = null;
    amountView = null;
    ((TextView) lowView).removeTextChangedListener(lowWatcher);
    lowWatcher = null;
    lowView = null;
    ((TextView) highView).removeTextChangedListener(highWatcher);
    highWatcher = null;
    highView = null;
    ((TextView) textValidView).removeTextChangedListener(textValidWatcher);
    textValidWatcher = null;
    textValidView = null;
    lblSubmitView.setOnClickListener(null);
    lblSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgServiceView.setOnClickListener(null);
    imgServiceView = null;
    viewHitView.setOnClickListener(null);
    viewHitView = null;
    fraBottomView.setOnClickListener(null);
    fraBottomView = null;
    dragTipView.setOnClickListener(null);
    dragTipView = null;
    tvGoMarketView.setOnClickListener(null);
    tvGoMarketView = null;
    // unitCut, purchaseIKnow, imgValidHelp, layoutValid and tvClose have no target field, so they
    // are released only here.
    unitCutView.setOnClickListener(null);
    unitCutView = null;
    purchaseIKnowView.setOnClickListener(null);
    purchaseIKnowView = null;
    imgValidHelpView.setOnClickListener(null);
    imgValidHelpView = null;
    layoutValidView.setOnClickListener(null);
    layoutValidView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
