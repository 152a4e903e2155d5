/*
 * Assigns UserCompanyInfoPage's text fields and RecyclerView from views found by id, and sets them
 * back to null in unbind.
 */
package com.talvetec.tuanfu.ui.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class UserCompanyInfoPage_ViewBinding implements Unbinder {
  private UserCompanyInfoPage target;

  public UserCompanyInfoPage_ViewBinding(UserCompanyInfoPage target) {
    // With no source view given, lookups search the target's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserCompanyInfoPage_ViewBinding(UserCompanyInfoPage target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast to the field type.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", AppCompatTextView.class);
    target.tvStaffNumber = Utils.findRequiredViewAsType(source, R.id.tv_staff_number, "field 'tvStaffNumber'", AppCompatTextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatTextView.class);
    target.rvEnvironment = Utils.findRequiredViewAsType(source, R.id.rv_environment, "field 'rvEnvironment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCompanyInfoPage target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttention = null;
    target.tvStaffNumber = null;
    target.tvTel = null;
    target.tvEmail = null;
    target.rvEnvironment = null;
  }
}
