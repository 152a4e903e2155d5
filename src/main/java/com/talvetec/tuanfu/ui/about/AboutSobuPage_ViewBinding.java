/*
 * Binds AboutSobuPage's privacy text view from a root view and clears that field again on unbind.
 */
package com.talvetec.tuanfu.ui.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AboutSobuPage_ViewBinding implements Unbinder {
  private AboutSobuPage page;

  public AboutSobuPage_ViewBinding(AboutSobuPage page) {
    // Looks inside the window's decor view, so the lookup only succeeds after the page has called
    // setContentView.
    this(page, page.getWindow().getDecorView());
  }

  public AboutSobuPage_ViewBinding(AboutSobuPage page, View view) {
    this.page = page;
    page.pirvacy = Utils.findRequiredViewAsType(view, R.id.tv_protocol_pirvacy, "field 'pirvacy'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutSobuPage target = this.page;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.page = null;
    target.pirvacy = null;
  }
}
