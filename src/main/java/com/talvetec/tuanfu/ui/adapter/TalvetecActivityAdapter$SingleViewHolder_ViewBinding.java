/*
 * Binds the four view fields of TalvetecActivityAdapter.SingleViewHolder, which are the time
 * stamp, banner image, title and unread mark. The constructor finds each one by id in the item
 * view, and unbind nulls them and throws if the bindings were already cleared.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class TalvetecActivityAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private TalvetecActivityAdapter.SingleViewHolder target;

  public TalvetecActivityAdapter$SingleViewHolder_ViewBinding(TalvetecActivityAdapter.SingleViewHolder target,
      View source) {
    this.target = target;

    // All four ids must be present in the single-entry layout with these view types, or
    // construction fails with an exception naming the field.
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'timeStamp'", TextView.class);
    target.bigBar = Utils.findRequiredViewAsType(source, R.id.big_bar, "field 'bigBar'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
  }

  @Override
  public void unbind() {
    TalvetecActivityAdapter.SingleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeStamp = null;
    target.bigBar = null;
    target.barTitle = null;
    target.unread = null;
  }
}
