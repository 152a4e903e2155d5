/*
 * Wires the page's lstEmpty field to the view with that id and clears it again on unbind. If the
 * view is missing or of the wrong type, binding fails through Utils.findRequiredViewAsType.
 */
package com.talvetec.tuanfu.ui.quote;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class HistoryNoAdoptOfferPage_ViewBinding implements Unbinder {
  private HistoryNoAdoptOfferPage target;

  public HistoryNoAdoptOfferPage_ViewBinding(HistoryNoAdoptOfferPage target) {
    // With no explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryNoAdoptOfferPage_ViewBinding(HistoryNoAdoptOfferPage target, View source) {
    this.target = target;

    target.lstEmpty = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'lstEmpty'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryNoAdoptOfferPage target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstEmpty = null;
  }
}
