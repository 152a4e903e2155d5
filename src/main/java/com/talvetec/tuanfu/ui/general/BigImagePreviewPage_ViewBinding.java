/*
 * Binds BigImagePreviewPage's four view fields to views in its window and sends clicks on both
 * buttons to onViewClicked. unbind clears those fields and listeners again. Each findRequired call
 * throws when the view is missing, and the quoted text names the field in that error.
 */
package com.talvetec.tuanfu.ui.general;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.MultiTouchViewPager;
import com.talvetec.tuanfu.R;

public class BigImagePreviewPage_ViewBinding implements Unbinder {
  private BigImagePreviewPage target;

  private View btnBackView;
  private View btnDelView;

  public BigImagePreviewPage_ViewBinding(BigImagePreviewPage target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BigImagePreviewPage_ViewBinding(final BigImagePreviewPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = view;
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap deletes only one image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = view;
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are looked up as typed views, so a view of a different class fails here instead of
    // later.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.mGallery = Utils.findRequiredViewAsType(source, R.id.bigImg, "field 'mGallery'", MultiTouchViewPager.class);
  }

  @Override
  public void unbind() {
    BigImagePreviewPage target = this.target;
    // Binding can be cleared only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnDel = null;
    target.textTitle = null;
    target.mGallery = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
