/*
 * Wires a BrowseRecordPage to its layout. The constructor looks up each required view by id and
 * stores it in the page's fields. It also sends clicks on three views to the page's single onClick
 * through debouncing listeners. unbind undoes this: it nulls the page's fields and detaches the
 * listeners, and it may run only once, because a second call finds target null and throws. The
 * constructor needs the page's content view to be set already, because any id it cannot find makes
 * the required-view lookup fail.
 */
package com.talvetec.tuanfu.ui.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class BrowseRecordPage_ViewBinding implements Unbinder {
  private BrowseRecordPage target;

  private View layoutUserView;

  private View textRuleView;

  private View openPowerMerchantsView;

  /**
   * Uses the window's decor view as the lookup root, so the whole content tree of the page is
   * searched.
   */
  public BrowseRecordPage_ViewBinding(BrowseRecordPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowseRecordPage_ViewBinding(final BrowseRecordPage target, View source) {
    this.target = target;

    View view;
    // layoutUser is both a bound field and a click source, so the raw view is also kept in
    // layoutUserView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.layoutUser, "field 'layoutUser' and method 'onClick'");
    target.layoutUser = Utils.castView(view, R.id.layoutUser, "field 'layoutUser'", LinearLayout.class);
    layoutUserView = view;
    // The debouncing listener suppresses a rapid repeat click, so a quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layoutTips, "field 'layoutTips'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
    target.imgUserAuth = Utils.findRequiredViewAsType(source, R.id.imgUserAuth, "field 'imgUserAuth'", ImageView.class);
    target.imgRole = Utils.findRequiredViewAsType(source, R.id.imgRole, "field 'imgRole'", ImageView.class);
    target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
    // textRule and open_power_merchants are bound only for clicks and have no field on the page;
    // their views are kept here only so unbind can clear the listeners.
    view = Utils.findRequiredView(source, R.id.textRule, "method 'onClick'");
    textRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_power_merchants, "method 'onClick'");
    openPowerMerchantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrowseRecordPage target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of running
    // the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutUser = null;
    target.listView = null;
    target.layoutTips = null;
    target.imgHead = null;
    target.lblName = null;
    target.imgDeposit = null;
    target.imgLevel = null;
    target.imgUserAuth = null;
    target.imgRole = null;
    target.textMargin = null;

    // Each anonymous listener holds the page, so removing them keeps the views from holding a
    // reference to it after unbind.
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    textRuleView.setOnClickListener(null);
    textRuleView = null;
    openPowerMerchantsView.setOnClickListener(null);
    openPowerMerchantsView = null;
  }
}
