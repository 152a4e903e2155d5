/*
 * Connects a PersonalFragment to its inflated layout. The constructor looks each view up by id,
 * checks and casts it to the field's type and stores it on the fragment, then puts a click
 * listener on layoutCall that forwards to the fragment's onClick. unbind reverses all of it,
 * nulling the same fields and removing the listener, and may run only once. ButterKnife.bind
 * returns this object as the fragment's Unbinder.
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

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is how a second unbind is detected.
   */
  private PersonalFragment target;

  /**
   * Held only so unbind can detach the listener, since the fragment keeps no field for this view.
   */
  private View layoutCallView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is of another class, so a layout missing any of these ids fails at bind
    // time instead of on first use.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.regName = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'regName'", TextView.class);
    target.layout_reg_name = Utils.findRequiredViewAsType(source, R.id.layout_reg_name, "field 'layout_reg_name'", LinearLayout.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", TextView.class);
    target.layout_form = Utils.findRequiredViewAsType(source, R.id.layout_form, "field 'layout_form'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.fundDate = Utils.findRequiredViewAsType(source, R.id.fund_date, "field 'fundDate'", TextView.class);
    target.layout_fund_date = Utils.findRequiredViewAsType(source, R.id.layout_fund_date, "field 'layout_fund_date'", LinearLayout.class);
    target.cerDate = Utils.findRequiredViewAsType(source, R.id.cer_date, "field 'cerDate'", TextView.class);
    target.layout_cer_date = Utils.findRequiredViewAsType(source, R.id.layout_cer_date, "field 'layout_cer_date'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", TextView.class);
    target.tv_title_no = Utils.findRequiredViewAsType(source, R.id.tv_title_no, "field 'tv_title_no'", TextView.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is declared as plain View, so only presence is checked and no cast is needed.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    // Described as "method 'onClick'" because this view drives the click handler rather than
    // filling a field, so a missing id is reported against the method.
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    layoutCallView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap starts one call
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter, not this.target, so the call still targets the
        // same fragment; after unbind the listener is removed, so it cannot fire.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are nulled; a
    // second call finds null and throws.
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the old view tree be garbage-collected while the fragment object itself
    // stays alive, for example on the back stack.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.regName = null;
    target.layout_reg_name = null;
    target.form = null;
    target.layout_form = null;
    target.addr = null;
    target.layout_addr = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.fundDate = null;
    target.layout_fund_date = null;
    target.cerDate = null;
    target.layout_cer_date = null;
    target.parent = null;
    target.tv_title_no = null;
    target.layout_parent = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener class.
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;
  }
}
