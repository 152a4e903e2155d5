/*
 * ButterKnife binding for PopAdFragmentDialog: the constructor finds pop_webview and close_layout
 * in the source view, stores them in the dialog's fields and routes debounced clicks on
 * close_layout to onViewClicked. unbind clears those fields and the listener and may run only
 * once.
 */
package com.talvetec.tuanfu.ui.general;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.widget.AgentWebView;

public class PopAdFragmentDialog_ViewBinding implements Unbinder {
  private PopAdFragmentDialog target;

  private View closeClickListener1;

  public PopAdFragmentDialog_ViewBinding(final PopAdFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.popWebview = Utils.findRequiredViewAsType(source, R.id.pop_webview, "field 'popWebview'", AgentWebView.class);
    view = Utils.findRequiredView(source, R.id.close_layout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = view;
    // Kept so unbind can remove the click listener after the dialog's fields are cleared.
    closeClickListener1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PopAdFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.popWebview = null;
    target.closeLayout = null;

    closeClickListener1.setOnClickListener(null);
    closeClickListener1 = null;
  }
}
