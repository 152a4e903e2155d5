/*
 * The constructor fills CaptureActivity's fields from views found by id under a root view and
 * keeps four clickable views. unbind() must be called at most once. It nulls every bound field and
 * then uses the four kept views to remove their listeners.
 */
package com.talvetec.tuanfu.qrcode.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * Binds the scanner page's views (camera preview, crop frame and masks, mode tabs, hint, buttons)
 * and routes clicks on back, more, capture and the album button to onClick(View).
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(). null marks the binding as already
   * undone.
   */
  private CaptureActivity target;
  /**
   * Kept only so unbind() can remove this view's listener, because the matching activity field is
   * nulled before that happens.
   */
  private View btnBackView;
  private View moreView;
  private View captureView;
  private View helpButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the untyped View can be both cast into the field and kept
    // for its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent under source or the view has another type. A layout change therefore fails here at
    // once rather than later.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", RadioGroup.class);
    target.qrHint = Utils.findRequiredViewAsType(source, R.id.qr_text_hint, "field 'qrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks until the re-enable it posts to the view has run.
    // That flag is shared by all such listeners, so back and capture tapped in the same frame give
    // only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // One handler serves all four buttons, so onClick has to tell them apart by the clicked
        // view's id.
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tipCenter = Utils.findRequiredViewAsType(source, R.id.card_scan_tip_center, "field 'tipCenter'", ImageView.class);
    target.tipRight = Utils.findRequiredViewAsType(source, R.id.card_scan_tip_right, "field 'tipRight'", ImageView.class);
    target.maskTop = Utils.findRequiredViewAsType(source, R.id.capture_mask_top, "field 'maskTop'", ImageView.class);
    target.maskBottom = Utils.findRequiredViewAsType(source, R.id.capture_mask_bottom, "field 'maskBottom'", ImageView.class);
    target.maskRight = Utils.findRequiredViewAsType(source, R.id.capture_mask_right, "field 'maskRight'", ImageView.class);
    target.maskLeft = Utils.findRequiredViewAsType(source, R.id.capture_mask_left, "field 'maskLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.capture, "field 'capture' and method 'onClick'");
    target.capture = Utils.castView(view, R.id.capture, "field 'capture'", ImageButton.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.captureImg = Utils.findRequiredViewAsType(source, R.id.capture_img, "field 'captureImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help_bt, "field 'helpButton' and method 'onClick'");
    target.helpButton = Utils.castView(view, R.id.help_bt, "field 'helpButton'", ImageButton.class);
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.newTag = Utils.findRequiredViewAsType(source, R.id.new_tag, "field 'newTag'", TextView.class);
    target.sendScan = Utils.findRequiredViewAsType(source, R.id.send_scan, "field 'sendScan'", TextView.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind() finds target null and throws instead of running the clears twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later and touches
    // them throws NullPointerException.
    target.rootView = null;
    target.scanContainer = null;
    target.scanPreview = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.tabGroup = null;
    target.qrHint = null;
    target.btnBack = null;
    target.title = null;
    target.more = null;
    target.tipCenter = null;
    target.tipRight = null;
    target.maskTop = null;
    target.maskBottom = null;
    target.maskRight = null;
    target.maskLeft = null;
    target.capture = null;
    target.captureImg = null;
    target.helpButton = null;
    target.newTag = null;
    target.sendScan = null;

    // Listeners are removed through the kept views because the activity's fields were nulled
    // above. Each kept view is then dropped too.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
  }
}
