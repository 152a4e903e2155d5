/*
 * Connects the page's views to its fields and routes clicks on the self-pickup switch, the return
 * checkbox and the help link to the page's onClick through debouncing listeners. The clicked views
 * are kept so that unbind can detach their listeners and clear the page's fields. The one-argument
 * constructor looks the views up in the window's decor view.
 */
package com.talvetec.tuanfu.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class StoreFreightSettingPage_ViewBinding implements Unbinder {
  private StoreFreightSettingPage target;

  private View imgSinceLiftView;

  private View ctSetSevenNoReasonView;

  private View helpView;

  public StoreFreightSettingPage_ViewBinding(StoreFreightSettingPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreFreightSettingPage_ViewBinding(final StoreFreightSettingPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.img_since_lift, "field 'imgSinceLift' and method 'onClick'");
    target.imgSinceLift = Utils.castView(view, R.id.img_since_lift, "field 'imgSinceLift'", ImageView.class);
    imgSinceLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopTips = Utils.findRequiredViewAsType(source, R.id.text_top_tips, "field 'textTopTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_set_seven_no_reason, "field 'ctSetSevenNoReason' and method 'onClick'");
    target.ctSetSevenNoReason = Utils.castView(view, R.id.ct_set_seven_no_reason, "field 'ctSetSevenNoReason'", AppCompatCheckedTextView.class);
    ctSetSevenNoReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The help link gets no field, only a click binding, so just its view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreFreightSettingPage target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSinceLift = null;
    target.textTopTips = null;
    target.ctSetSevenNoReason = null;

    imgSinceLiftView.setOnClickListener(null);
    imgSinceLiftView = null;
    ctSetSevenNoReasonView.setOnClickListener(null);
    ctSetSevenNoReasonView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
