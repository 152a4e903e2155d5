/*
 * Binds a PrivateFragment to its layout view. The constructor resolves each view by id with a type
 * check, writes it into the matching fragment field, and registers a debounced click listener on
 * layoutCall that calls the fragment's onClick. unbind nulls each field the constructor set,
 * detaches that listener and refuses to run twice. This object is what ButterKnife.bind hands back
 * to the fragment as its Unbinder.
 */
package com.talvetec.tuanfu.ui.authpages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.tuanfu.R;

public class PrivateFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; becomes null in unbind, which marks this binding as spent.
   */
  private PrivateFragment target;

  /**
   * Retained for unbind, which must clear this view's listener.
   */
  private View layoutCallView;

  public PrivateFragment_ViewBinding(final PrivateFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class makes findRequiredViewAsType throw IllegalStateException
    // with the quoted field name, at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.rep = Utils.findRequiredViewAsType(source, R.id.rep, "field 'rep'", TextView.class);
    target.layout_rep = Utils.findRequiredViewAsType(source, R.id.layout_rep, "field 'layout_rep'", LinearLayout.class);
    target.funding = Utils.findRequiredViewAsType(source, R.id.funding, "field 'funding'", TextView.class);
    target.layout_funding = Utils.findRequiredViewAsType(source, R.id.layout_funding, "field 'layout_funding'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", TextView.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", LinearLayout.class);
    target.cerOrg = Utils.findRequiredViewAsType(source, R.id.cer_org, "field 'cerOrg'", TextView.class);
    target.layout_cer_org = Utils.findRequiredViewAsType(source, R.id.layout_cer_org, "field 'layout_cer_org'", LinearLayout.class);
    target.cerDate = Utils.findRequiredViewAsType(source, R.id.cer_date, "field 'cerDate'", TextView.class);
    target.layout_cer_date = Utils.findRequiredViewAsType(source, R.id.layout_cer_date, "field 'layout_cer_date'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // A plain View field, so only its presence is checked.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    // Its error description points at the onClick method, since this view has no field of its own.
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    layoutCallView = view;
    // The debounced listener swallows rapid repeat taps, so one double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the captured constructor parameter; once unbind removes the listener this
        // can no longer run.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy lets the field be cleared first; a second unbind sees null and throws
    // IllegalStateException.
    PrivateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // instance may live on.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.addr = null;
    target.layout_addr = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.rep = null;
    target.layout_rep = null;
    target.funding = null;
    target.layout_funding = null;
    target.parent = null;
    target.layout_parent = null;
    target.cerOrg = null;
    target.layout_cer_org = null;
    target.cerDate = null;
    target.layout_cer_date = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // Clears the anonymous listener so the view stops holding a path back to the fragment.
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;
  }
}
