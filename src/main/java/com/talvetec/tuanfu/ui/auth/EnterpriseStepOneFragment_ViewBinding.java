/*
 * Looks up the views of an EnterpriseStepOneFragment in its inflated layout and stores them in its
 * fields. Clicks on the sample link, both pickers and the next button are routed to the fragment's
 * onClick. unbind clears those fields and removes the listeners added here.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EnterpriseStepOneFragment_ViewBinding implements Unbinder {
  private EnterpriseStepOneFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View viewSampleView;
  private View unitTypeView;
  private View unitTypeLayoutView;
  private View idTypeView;
  private View idTypeLayoutView;
  private View nextView;

  /**
   * Each required view is looked up and cast in one step, which throws with the quoted field
   * description if the id is missing or the type does not match.
   */
  public EnterpriseStepOneFragment_ViewBinding(final EnterpriseStepOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_sample, "field 'viewSample' and method 'onClick'");
    target.viewSample = Utils.castView(view, R.id.view_sample, "field 'viewSample'", TextView.class);
    viewSampleView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself after
    // the first, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // unit_type and unit_type_layout get separate listeners, yet both reach the same branch of
    // onClick.
    view = Utils.findRequiredView(source, R.id.unit_type, "field 'unitType' and method 'onClick'");
    target.unitType = Utils.castView(view, R.id.unit_type, "field 'unitType'", EditText.class);
    unitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_type_layout, "field 'unitTypeLayout' and method 'onClick'");
    target.unitTypeLayout = Utils.castView(view, R.id.unit_type_layout, "field 'unitTypeLayout'", LinearLayout.class);
    unitTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type, "field 'idType' and method 'onClick'");
    target.idType = Utils.castView(view, R.id.id_type, "field 'idType'", EditText.class);
    idTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_layout, "field 'idTypeLayout' and method 'onClick'");
    target.idTypeLayout = Utils.castView(view, R.id.id_type_layout, "field 'idTypeLayout'", LinearLayout.class);
    idTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name and contact fields only hold text, so they get no listener and need no saved
    // reference.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterpise_name, "field 'enterpriseName'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseStepOneFragment target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSample = null;
    target.unitType = null;
    target.unitTypeLayout = null;
    target.idType = null;
    target.idTypeLayout = null;
    target.enterpriseName = null;
    target.contact = null;
    target.next = null;

    // Listeners are removed because each one holds the fragment through target.
    viewSampleView.setOnClickListener(null);
    viewSampleView = null;
    unitTypeView.setOnClickListener(null);
    unitTypeView = null;
    unitTypeLayoutView.setOnClickListener(null);
    unitTypeLayoutView = null;
    idTypeView.setOnClickListener(null);
    idTypeView = null;
    idTypeLayoutView.setOnClickListener(null);
    idTypeLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
