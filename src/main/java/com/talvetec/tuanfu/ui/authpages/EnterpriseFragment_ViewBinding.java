/*
 * Connects an EnterpriseFragment to the views of its inflated layout and disconnects it again. The
 * constructor looks up each annotated view in the source view by id, checks its type and writes it
 * into the fragment's package-visible fields, then attaches a click listener on layoutCall that
 * forwards to the fragment's onClick. unbind undoes all of this in one pass and can run only once
 * per binding; the fragment reaches it through the Unbinder returned by ButterKnife.bind.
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

public class EnterpriseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the binding as already released.
   */
  private EnterpriseFragment target;

  /**
   * Kept so that unbind can detach the click listener; the fragment has no field for this view.
   */
  private View layoutCallView;

  /**
   * source is the root view inflated by the fragment, and target's fields are assigned in place,
   * so the fragment must not read them before this constructor returns.
   */
  public EnterpriseFragment_ViewBinding(final EnterpriseFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another type, so every id here must exist in the inflated layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.layout_code = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layout_code'", LinearLayout.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", TextView.class);
    target.layout_free = Utils.findRequiredViewAsType(source, R.id.layout_free, "field 'layout_free'", LinearLayout.class);
    target.rep = Utils.findRequiredViewAsType(source, R.id.rep, "field 'rep'", TextView.class);
    target.layout_rep = Utils.findRequiredViewAsType(source, R.id.layout_rep, "field 'layout_rep'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.fund = Utils.findRequiredViewAsType(source, R.id.fund, "field 'fund'", TextView.class);
    target.layout_fund = Utils.findRequiredViewAsType(source, R.id.layout_fund, "field 'layout_fund'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.fundDate = Utils.findRequiredViewAsType(source, R.id.fund_date, "field 'fundDate'", TextView.class);
    target.layout_fund_date = Utils.findRequiredViewAsType(source, R.id.layout_fund_date, "field 'layout_fund_date'", LinearLayout.class);
    target.avaiDate = Utils.findRequiredViewAsType(source, R.id.avai_date, "field 'avaiDate'", TextView.class);
    target.layout_avai_date = Utils.findRequiredViewAsType(source, R.id.layout_avai_date, "field 'layout_avai_date'", LinearLayout.class);
    target.cerOrg = Utils.findRequiredViewAsType(source, R.id.cer_org, "field 'cerOrg'", TextView.class);
    target.layout_cer_org = Utils.findRequiredViewAsType(source, R.id.layout_cer_org, "field 'layout_cer_org'", LinearLayout.class);
    target.cerDate = Utils.findRequiredViewAsType(source, R.id.cer_date, "field 'cerDate'", TextView.class);
    target.layout_cer_date = Utils.findRequiredViewAsType(source, R.id.layout_cer_date, "field 'layout_cer_date'", LinearLayout.class);
    target.tv_title_no = Utils.findRequiredViewAsType(source, R.id.tv_title_no, "field 'tv_title_no'", TextView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is declared as a plain View, so it is looked up without a type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    // The quoted text names the handler method for the same missing-view error.
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    layoutCallView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a burst of rapid taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail at once
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from holding views after its view hierarchy is
    // destroyed.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.code = null;
    target.layout_code = null;
    target.free = null;
    target.layout_free = null;
    target.rep = null;
    target.layout_rep = null;
    target.type = null;
    target.layout_type = null;
    target.addr = null;
    target.layout_addr = null;
    target.fund = null;
    target.layout_fund = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.fundDate = null;
    target.layout_fund_date = null;
    target.avaiDate = null;
    target.layout_avai_date = null;
    target.cerOrg = null;
    target.layout_cer_org = null;
    target.cerDate = null;
    target.layout_cer_date = null;
    target.tv_title_no = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // The listener closes over target, so it is detached to drop that reference along with the
    // view.
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;
  }
}
