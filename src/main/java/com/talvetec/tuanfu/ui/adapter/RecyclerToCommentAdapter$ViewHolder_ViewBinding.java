/*
 * Wires RecyclerToCommentAdapter.ViewHolder's image, type and title fields to the views with those
 * IDs in an unrated-order row, and nulls them again on unbind.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class RecyclerToCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerToCommentAdapter.ViewHolder target;

  public RecyclerToCommentAdapter$ViewHolder_ViewBinding(RecyclerToCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the quoted text
    // names the field in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerToCommentAdapter.ViewHolder target = this.target;
    // Once target is cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.type = null;
    target.title = null;
  }
}
