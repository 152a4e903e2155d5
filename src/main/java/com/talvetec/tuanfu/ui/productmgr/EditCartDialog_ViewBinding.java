/*
 * Binds EditCartDialog's views for ButterKnife. The constructor looks up each required view in the
 * inflated layout, casts it, and stores it in the dialog's fields. It also attaches debounced
 * click listeners to the cover image, the close button and the submit area, each routed to
 * onViewClicked. unbind undoes this: it nulls the fields and detaches the listeners, and it may
 * run only once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditCartDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EditCartDialog target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; edit_bottom has no
   * field in the dialog, so only this class holds it.
   */
  private View viewImgIcon;

  private View viewImgClose;

  private View viewEditBottom;

  public EditCartDialog_ViewBinding(final EditCartDialog target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error that Utils raises when the id is missing from
    // the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.imgIcon, "field 'ivCover'", ImageView.class);
    viewImgIcon = view;
    // A debouncing listener drops clicks that come in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.presentPrice = Utils.findRequiredViewAsType(source, R.id.presentPrice, "field 'presentPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.layoutOriginalPrice = Utils.findRequiredViewAsType(source, R.id.layoutOriginalPrice, "field 'layoutOriginalPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'layoutType'", TextView.class);
    target.lblCount = Utils.findRequiredViewAsType(source, R.id.lblCount, "field 'lblCount'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_color, "field 'mFlowLayout'", TagFlowLayout.class);
    target.selectAmount = Utils.findRequiredViewAsType(source, R.id.selectAmount, "field 'selectAmount'", TextView.class);
    target.imgReduct = Utils.findRequiredViewAsType(source, R.id.imgReduct, "field 'imgReduct'", ImageView.class);
    target.lblAmount = Utils.findRequiredViewAsType(source, R.id.lblAmount, "field 'lblAmount'", EditText.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.llColorContent = Utils.findRequiredViewAsType(source, R.id.ll_color_content, "field 'llColorContent'", LinearLayoutCompat.class);
    // Only a click listener is bound to edit_bottom, with no field, matching the @OnClick list.
    view = Utils.findRequiredView(source, R.id.edit_bottom, "method 'onViewClicked'");
    viewEditBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditCartDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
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
    target.lblAmount = null;
    target.imgAdd = null;
    target.llColorContent = null;

    // Clearing the listeners stops the views from still calling into the dialog after unbinding.
    viewImgIcon.setOnClickListener(null);
    viewImgIcon = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewEditBottom.setOnClickListener(null);
    viewEditBottom = null;
  }
}
