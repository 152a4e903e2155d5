/*
 * Connects a PurchaseGuidePage to its views. The constructor looks up the pager, the dot row, the
 * bottom button row and four views by id and stores each in the page's fields. It also routes
 * clicks on both buttons to the page's single onViewClicked handler. Each lookup throws if the id
 * is absent or the view has the wrong type. unbind reverses all of this and may be called only
 * once.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseGuidePage_ViewBinding implements Unbinder {
  private PurchaseGuidePage target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View viewSeeAgain;

  private View viewHasKnow;

  public PurchaseGuidePage_ViewBinding(PurchaseGuidePage target) {
    // Searches from the activity window's decor view, so every id must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseGuidePage_ViewBinding(final PurchaseGuidePage target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayoutCompat.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayoutCompat.class);
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewFour = Utils.findRequiredView(source, R.id.view_four, "field 'viewFour'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_has_know, "method 'onViewClicked'");
    viewHasKnow = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_again, "method 'onViewClicked'");
    viewSeeAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseGuidePage target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.llPoint = null;
    target.llBottomBtn = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewFour = null;

    viewHasKnow.setOnClickListener(null);
    viewHasKnow = null;
    viewSeeAgain.setOnClickListener(null);
    viewSeeAgain = null;
  }
}
