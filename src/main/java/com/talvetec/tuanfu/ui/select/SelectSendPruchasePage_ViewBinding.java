/*
 * ButterKnife binding for SelectSendPruchasePage. The constructor looks up each required view by
 * id in the source view and assigns it to the page's public field; unbind later nulls those
 * fields. ButterKnife.bind(this) in the page locates this class, so the fields are set before
 * onInitData uses them.
 */
package com.talvetec.tuanfu.ui.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SelectSendPruchasePage_ViewBinding implements Unbinder {
  private SelectSendPruchasePage target;

  public SelectSendPruchasePage_ViewBinding(SelectSendPruchasePage target) {
    // With no explicit source view, lookups start from the window's decor view, so setContentView
    // must run first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSendPruchasePage_ViewBinding(SelectSendPruchasePage target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.listViewPurchase = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'listViewPurchase'", ListView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.lblEmpty = Utils.findRequiredViewAsType(source, R.id.lblEmpty, "field 'lblEmpty'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'viewEmpty'");
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.lblCancel = Utils.findRequiredViewAsType(source, R.id.lblCancel, "field 'lblCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSendPruchasePage target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewPurchase = null;
    target.imgEmpty = null;
    target.lblEmpty = null;
    target.viewEmpty = null;
    target.imgLoading = null;
    target.lblCancel = null;
  }
}
