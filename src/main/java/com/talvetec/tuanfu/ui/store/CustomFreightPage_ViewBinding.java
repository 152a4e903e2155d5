/*
 * Binds CustomFreightPage to its layout, Butter Knife style. Each bound field is found by id in
 * the source view and assigned to the page. The two clickable icons get DebouncingOnClickListeners
 * that forward to the page's onClick. unbind() reverses this by clearing the fields and click
 * listeners, and it refuses to run a second time.
 */
package com.talvetec.tuanfu.ui.store;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CustomFreightPage_ViewBinding implements Unbinder {
  private CustomFreightPage target;

  private View imgSinceLiftView;
  private View imgTipsView;

  public CustomFreightPage_ViewBinding(CustomFreightPage target) {
    // Searches the window's decor view, so the page's content view must already be set;
    // CustomFreightPage binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CustomFreightPage_ViewBinding(final CustomFreightPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_since_lift, "field 'imgSinceLift' and method 'onClick'");
    target.imgSinceLift = Utils.castView(view, R.id.img_since_lift, "field 'imgSinceLift'", ImageView.class);
    // Kept so that unbind() can remove the listener from this same view.
    imgSinceLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tips, "field 'imgTips' and method 'onClick'");
    target.imgTips = Utils.castView(view, R.id.img_tips, "field 'imgTips'", ImageView.class);
    imgTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.fraInstruction = Utils.findRequiredViewAsType(source, R.id.fra_instruction, "field 'fraInstruction'", FrameLayout.class);
    target.editInstruction = Utils.findRequiredViewAsType(source, R.id.edit_instruction, "field 'editInstruction'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFreightPage target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSinceLift = null;
    target.imgTips = null;
    target.textTop = null;
    target.fraInstruction = null;
    target.editInstruction = null;
    target.textNum = null;

    imgSinceLiftView.setOnClickListener(null);
    imgSinceLiftView = null;
    imgTipsView.setOnClickListener(null);
    imgTipsView = null;
  }
}
