/*
 * Connects an InstFragment to the views of its inflated institution layout and releases them
 * again. The constructor resolves each annotated id in the source view, checks the view's class
 * and assigns it to the fragment's field, then routes clicks on layoutCall to the fragment's
 * onClick. unbind clears every field and the listener, and works once only: a second call finds
 * target null and throws. The fragment holds this object as the Unbinder returned by
 * ButterKnife.bind.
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

public class InstFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means this binding has already been released.
   */
  private InstFragment target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View layoutCallView;

  /**
   * Fills the fragment's fields in place from the inflated root view source; afterwards each field
   * holds the view with the matching id.
   */
  public InstFragment_ViewBinding(final InstFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the quoted field, when the id is absent or the view is not of the
    // requested class, so every id listed must be in the institution layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.rep = Utils.findRequiredViewAsType(source, R.id.rep, "field 'rep'", TextView.class);
    target.layout_rep = Utils.findRequiredViewAsType(source, R.id.layout_rep, "field 'layout_rep'", LinearLayout.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.layout_cost = Utils.findRequiredViewAsType(source, R.id.layout_cost, "field 'layout_cost'", LinearLayout.class);
    target.funding = Utils.findRequiredViewAsType(source, R.id.funding, "field 'funding'", TextView.class);
    target.layout_funding = Utils.findRequiredViewAsType(source, R.id.layout_funding, "field 'layout_funding'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", TextView.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", LinearLayout.class);
    target.cerOrg = Utils.findRequiredViewAsType(source, R.id.cer_org, "field 'cerOrg'", TextView.class);
    target.layout_cer_org = Utils.findRequiredViewAsType(source, R.id.layout_cer_org, "field 'layout_cer_org'", LinearLayout.class);
    target.avaiDate = Utils.findRequiredViewAsType(source, R.id.avai_date, "field 'avaiDate'", TextView.class);
    target.layout_avai_date = Utils.findRequiredViewAsType(source, R.id.layout_avai_date, "field 'layout_avai_date'", LinearLayout.class);
    target.regOrg = Utils.findRequiredViewAsType(source, R.id.reg_org, "field 'regOrg'", TextView.class);
    target.layout_reg_org = Utils.findRequiredViewAsType(source, R.id.layout_reg_org, "field 'layout_reg_org'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is typed as View, so no class check applies.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    // layoutCall is bound only for its click, not to a fragment field.
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    layoutCallView = view;
    // The debouncing listener lets one click through and ignores repeats until that click has been
    // handled, then calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the destroyed views be collected while the fragment lives on.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.addr = null;
    target.layout_addr = null;
    target.rep = null;
    target.layout_rep = null;
    target.cost = null;
    target.layout_cost = null;
    target.funding = null;
    target.layout_funding = null;
    target.parent = null;
    target.layout_parent = null;
    target.cerOrg = null;
    target.layout_cer_org = null;
    target.avaiDate = null;
    target.layout_avai_date = null;
    target.regOrg = null;
    target.layout_reg_org = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // Detaching the listener also drops its captured reference to the fragment.
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;
  }
}
