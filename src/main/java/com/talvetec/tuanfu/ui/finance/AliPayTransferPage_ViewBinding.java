/*
 * Connects AliPayTransferPage's view fields to the views in its layout and routes clicks on two of
 * them to the page's onClick. The constructor looks up each id under the root view, casts the view
 * into the page's field, and keeps the two clickable views. unbind later nulls the fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.talvetec.tuanfu.ui.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AliPayTransferPage_ViewBinding implements Unbinder {
  private AliPayTransferPage target;

  private View copyNameView;

  private View textSureView;

  /**
   * Uses the window's decor view as the root, so the page's layout must already be set.
   */
  public AliPayTransferPage_ViewBinding(AliPayTransferPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliPayTransferPage_ViewBinding(final AliPayTransferPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw IllegalStateException when the id is not under the
    // root, and the quoted field description goes into the message.
    target.addPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_photo_recyclerview, "field 'addPhotoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.copy_name, "field 'copyName' and method 'onClick'");
    target.copyName = Utils.castView(view, R.id.copy_name, "field 'copyName'", TextView.class);
    copyNameView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAlipay = Utils.findRequiredViewAsType(source, R.id.edit_alipay, "field 'editAlipay'", EditText.class);
    target.editChooseTime = Utils.findRequiredViewAsType(source, R.id.text_choose_time, "field 'editChooseTime'", EditText.class);
    target.textCompanyAlipay = Utils.findRequiredViewAsType(source, R.id.text_company_alipay, "field 'textCompanyAlipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
    target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
    textSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliPayTransferPage target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhotoRecyclerView = null;
    target.copyName = null;
    target.editAlipay = null;
    target.editChooseTime = null;
    target.textCompanyAlipay = null;
    target.textSure = null;

    // The kept view references are needed here because the page's fields were nulled above.
    copyNameView.setOnClickListener(null);
    copyNameView = null;
    textSureView.setOnClickListener(null);
    textSureView = null;
  }
}
