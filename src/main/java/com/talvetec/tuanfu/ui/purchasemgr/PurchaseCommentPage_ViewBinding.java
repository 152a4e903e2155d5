/*
 * Wires PurchaseCommentPage's views to its fields and click handler, and undoes that wiring. The
 * constructor looks up each view by id in the source tree, which fails if a view is absent or of
 * the wrong type, and stores it on the target. For five of these views it installs a debounced
 * listener that forwards to target.OnClickView. Those five views are also kept here so that unbind
 * can detach their listeners after clearing the target's fields. unbind may run only once.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.R;

public class PurchaseCommentPage_ViewBinding implements Unbinder {
  private PurchaseCommentPage target;

  /**
   * Kept only so that unbind can remove this view's listener; the target holds its own reference
   * in text_submit.
   */
  private View viewTextSubmit;

  private View viewTextFoundOnline;

  private View viewTextFoundOffline;

  private View viewTextNotNeedKeep;

  /**
   * btnBack has no field on the target, so this reference is the only handle unbind has on it.
   */
  private View viewBtnBack;

  public PurchaseCommentPage_ViewBinding(PurchaseCommentPage target) {
    // Binds against the activity's decor view, so every id must be found somewhere in the window's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseCommentPage_ViewBinding(final PurchaseCommentPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout without
    // text_submit fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'OnClickView'");
    target.text_submit = Utils.castView(view, R.id.text_submit, "field 'text_submit'", TextView.class);
    viewTextSubmit = view;
    // ButterKnife's debouncing listener drops clicks until its re-enable is posted back to the
    // main thread, so a fast double tap on submit reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The rating bar and the reason layout get no listeners, so unbind only nulls their fields.
    target.crb_rate = Utils.findRequiredViewAsType(source, R.id.crb_purchase_rate, "field 'crb_rate'", CustomRatingBar.class);
    view = Utils.findRequiredView(source, R.id.text_found_online, "field 'text_found_online' and method 'OnClickView'");
    target.text_found_online = Utils.castView(view, R.id.text_found_online, "field 'text_found_online'", TextView.class);
    viewTextFoundOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_found_offline, "field 'text_found_offline' and method 'OnClickView'");
    target.text_found_offline = Utils.castView(view, R.id.text_found_offline, "field 'text_found_offline'", TextView.class);
    viewTextFoundOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_not_need_keep, "field 'text_not_need_keep' and method 'OnClickView'");
    target.text_not_need_keep = Utils.castView(view, R.id.text_not_need_keep, "field 'text_not_need_keep'", TextView.class);
    viewTextNotNeedKeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.view_reason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'view_reason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickView'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseCommentPage target = this.target;
    // Because target is cleared first, a second call to unbind reaches this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.text_submit = null;
    target.crb_rate = null;
    target.text_found_online = null;
    target.text_found_offline = null;
    target.text_not_need_keep = null;
    target.view_reason = null;

    // Removing each listener drops the anonymous class's hold on the target, which it captured as
    // a final parameter.
    viewTextSubmit.setOnClickListener(null);
    viewTextSubmit = null;
    viewTextFoundOnline.setOnClickListener(null);
    viewTextFoundOnline = null;
    viewTextFoundOffline.setOnClickListener(null);
    viewTextFoundOffline = null;
    viewTextNotNeedKeep.setOnClickListener(null);
    viewTextNotNeedKeep = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
