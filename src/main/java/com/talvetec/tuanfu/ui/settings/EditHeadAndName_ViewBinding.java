/*
 * Binds the views of an EditHeadAndName screen to its fields with ButterKnife. The constructor
 * looks up each required view in the source hierarchy, casts it and stores it on the target.
 * Clicks on the head image and on the two layout rows all go to the target's single onClick.
 * unbind reverses this once, clearing the target's fields and detaching the listeners.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditHeadAndName_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EditHeadAndName target;

  /**
   * Kept separately so unbind can still detach the listener after the target's field is cleared.
   */
  private View viewImgHead;

  private View viewLayoutName;

  private View viewLayoutCompanyAddress;

  public EditHeadAndName_ViewBinding(EditHeadAndName target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditHeadAndName_ViewBinding(final EditHeadAndName target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    viewImgHead = view;
    // The debouncing listener lets a quick burst of taps reach onClick once instead of repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views are only assigned to fields and get no listener.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
    target.textCompanyAddress = Utils.findRequiredViewAsType(source, R.id.text_company_address, "field 'textCompanyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onClick'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    viewLayoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_company_address, "field 'layoutCompanyAddress' and method 'onClick'");
    target.layoutCompanyAddress = Utils.castView(view, R.id.layout_company_address, "field 'layoutCompanyAddress'", LinearLayout.class);
    viewLayoutCompanyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditHeadAndName target = this.target;
    // The throw makes unbind a one-shot call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.textName = null;
    target.imgName = null;
    target.textCompanyAddress = null;
    target.layoutName = null;
    target.layoutCompanyAddress = null;

    // Removing the listeners keeps the views from still calling into the target after unbind.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewLayoutName.setOnClickListener(null);
    viewLayoutName = null;
    viewLayoutCompanyAddress.setOnClickListener(null);
    viewLayoutCompanyAddress = null;
  }
}
