/*
 * Binds the views of a BuyAndCarView layout to its fields with ButterKnife and sends taps on seven
 * of them to the single onViewClicked method, which has to tell them apart by view id. The
 * two-argument constructor does all the lookups and listener wiring, and the one-argument form
 * searches from the window's decor view. Views that get listeners are also kept in this object's
 * own fields, so unbind can detach the listeners as well as clear the target's references. unbind
 * works once and throws on a second call.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BuyAndCarView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to detect a repeat call.
   */
  private BuyAndCarView target;

  /**
   * Kept only so unbind can remove the click listener; the target's viewClose field holds the same
   * view.
   */
  private View viewCloseView;

  private View imgIconView;

  private View imgCloseView;

  private View imgReductView;

  private View imgAddView;

  private View lblSubmitView;

  private View layoutBigView;

  public BuyAndCarView_ViewBinding(BuyAndCarView target) {
    // Searching from the decor view looks the ids up across the whole window content, so the
    // target must already have its content view set.
    this(target, target.getWindow().getDecorView());
  }

  public BuyAndCarView_ViewBinding(final BuyAndCarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a layout change that drops this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.viewClose, "field 'viewClose' and method 'onViewClicked'");
    target.viewClose = view;
    viewCloseView = view;
    // The debouncing listener drops further taps on any debounced view until the main thread posts
    // a re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout declares another type.
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners are found and typed in one call and are not stored here, because
    // unbind only has to null them on the target.
    target.presentPrice = Utils.findRequiredViewAsType(source, R.id.presentPrice, "field 'presentPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.layoutOriginalPrice = Utils.findRequiredViewAsType(source, R.id.layoutOriginalPrice, "field 'layoutOriginalPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'layoutType'", TextView.class);
    target.lblCount = Utils.findRequiredViewAsType(source, R.id.lblCount, "field 'lblCount'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_color, "field 'mFlowLayout'", TagFlowLayout.class);
    target.selectAmount = Utils.findRequiredViewAsType(source, R.id.selectAmount, "field 'selectAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgReduct, "field 'imgReduct' and method 'onViewClicked'");
    target.imgReduct = Utils.castView(view, R.id.imgReduct, "field 'imgReduct'", ImageView.class);
    imgReductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is typed EditText, so the layout must declare an editable view under lblAmount or
    // this lookup throws.
    target.mLblAmount = Utils.findRequiredViewAsType(source, R.id.lblAmount, "field 'mLblAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onViewClicked'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    lblSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBig, "field 'layoutBig' and method 'onViewClicked'");
    target.layoutBig = Utils.castView(view, R.id.layoutBig, "field 'layoutBig'", LinearLayout.class);
    layoutBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BuyAndCarView target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's references lets the views be released even while the target object
    // stays alive.
    target.viewClose = null;
    target.imgIcon = null;
    target.presentPrice = null;
    target.originalPrice = null;
    target.layoutOriginalPrice = null;
    target.imgClose = null;
    target.lblTitle = null;
    target.layoutType = null;
    target.lblCount = null;
    target.mFlowLayout = null;
    target.selectAmount = null;
    target.imgReduct = null;
    target.mLblAmount = null;
    target.imgAdd = null;
    target.lblSubmit = null;
    target.layoutBig = null;
    target.relativeTop = null;

    // Each anonymous listener holds the target, so it is removed from the view itself; a view
    // still referenced elsewhere would otherwise keep the target alive.
    viewCloseView.setOnClickListener(null);
    viewCloseView = null;
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgReductView.setOnClickListener(null);
    imgReductView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    lblSubmitView.setOnClickListener(null);
    lblSubmitView = null;
    layoutBigView.setOnClickListener(null);
    layoutBigView = null;
  }
}
