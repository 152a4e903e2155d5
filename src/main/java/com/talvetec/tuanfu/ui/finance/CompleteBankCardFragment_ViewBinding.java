/*
 * Connects CompleteBankCardFragment to its inflated layout. The constructor looks up each required
 * view in source, casts it to the declared type and stores it in the fragment's matching field.
 * The six clickable views also get debouncing listeners that forward to the fragment's onClick.
 * References to them are kept here so unbind can detach those listeners. unbind clears every field
 * and listener and may run only once per binding.
 */
package com.talvetec.tuanfu.ui.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CompleteBankCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a binding that was already
   * cleared.
   */
  private CompleteBankCardFragment target;

  /**
   * These six view references exist only so unbind can remove the listeners set on them.
   */
  private View tipNameView;

  private View tipBankView;

  private View locationView;

  private View locationLayoutView;

  private View preStepView;

  private View commitView;

  public CompleteBankCardFragment_ViewBinding(final CompleteBankCardFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from source or
    // the view has another type; plain input fields like this one get no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // Views that are both a field and a click target are found first and cast second, so the same
    // object is stored in the fragment and given the listener.
    view = Utils.findRequiredView(source, R.id.tip_name, "field 'tipName' and method 'onClick'");
    target.tipName = Utils.castView(view, R.id.tip_name, "field 'tipName'", ImageView.class);
    tipNameView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tip_bank, "field 'tipBank' and method 'onClick'");
    target.tipBank = Utils.castView(view, R.id.tip_bank, "field 'tipBank'", ImageView.class);
    tipBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", EditText.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'onClick'");
    target.locationLayout = Utils.castView(view, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The branch and card inputs are bound without listeners, the same as name and bankName.
    target.branchBank = Utils.findRequiredViewAsType(source, R.id.branch_bank, "field 'branchBank'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pre_step, "field 'preStep' and method 'onClick'");
    target.preStep = Utils.castView(view, R.id.pre_step, "field 'preStep'", TextView.class);
    preStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteBankCardFragment target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree after the view is gone.
    target.name = null;
    target.tipName = null;
    target.bankName = null;
    target.tipBank = null;
    target.location = null;
    target.locationLayout = null;
    target.branchBank = null;
    target.cardNum = null;
    target.preStep = null;
    target.commit = null;

    // Removing the listeners stops a view that outlives the binding from calling back into the
    // fragment.
    tipNameView.setOnClickListener(null);
    tipNameView = null;
    tipBankView.setOnClickListener(null);
    tipBankView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    preStepView.setOnClickListener(null);
    preStepView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
