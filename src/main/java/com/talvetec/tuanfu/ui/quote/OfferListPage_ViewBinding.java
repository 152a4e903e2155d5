/*
 * Wires an OfferListPage to its layout: eight fields are looked up by id under a root view and
 * cast to their declared types. The two feedback labels also get debouncing click listeners that
 * forward to the page's onClick. unbind nulls the fields and removes those listeners, and it
 * throws if it is called a second time.
 */
package com.talvetec.tuanfu.ui.quote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.R;

public class OfferListPage_ViewBinding implements Unbinder {
  private OfferListPage target;

  private View textFeedBackClick;

  private View textFeedBackTwoClick;

  public OfferListPage_ViewBinding(OfferListPage target) {
    // The decor view as root means setContentView must already have run, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public OfferListPage_ViewBinding(final OfferListPage target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.lblRemark = Utils.findRequiredViewAsType(source, R.id.lblRemark, "field 'lblRemark'", TextView.class);
    target.lblStatus = Utils.findRequiredViewAsType(source, R.id.lblStatus, "field 'lblStatus'", TextView.class);
    target.lblIsCustomize = Utils.findRequiredViewAsType(source, R.id.lblIsCustomize, "field 'lblIsCustomize'", TextView.class);
    // lstEmpty must be a MyListView in the layout; a view of another type with this id fails the
    // typed lookup.
    target.lstEmpty = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'lstEmpty'", MyListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_feed_back, "field 'textFeedBack' and method 'onClick'");
    target.textFeedBack = Utils.castView(view, R.id.text_feed_back, "field 'textFeedBack'", TextView.class);
    textFeedBackClick = view;
    // Both labels forward to the same onClick, which treats the two ids the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_feed_back_two, "field 'textFeedBackTwo' and method 'onClick'");
    target.textFeedBackTwo = Utils.castView(view, R.id.text_feed_back_two, "field 'textFeedBackTwo'", TextView.class);
    textFeedBackTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfferListPage target = this.target;
    // The target is cleared right after this check, so any later call takes this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.lblRemark = null;
    target.lblStatus = null;
    target.lblIsCustomize = null;
    target.lstEmpty = null;
    target.layoutNoData = null;
    target.textFeedBack = null;
    target.textFeedBackTwo = null;

    // Removing the listeners drops the captured target reference held by each label.
    textFeedBackClick.setOnClickListener(null);
    textFeedBackClick = null;
    textFeedBackTwoClick.setOnClickListener(null);
    textFeedBackTwoClick = null;
  }
}
