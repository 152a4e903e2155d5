/*
 * Fills a GroupToAdapter child row holder with its views. The constructor looks up the subtitle
 * text and the checkbox by id in the inflated row and stores them in the holder. unbind() nulls
 * both fields and works only once.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class GroupToAdapter$GroupChildViewHolder_ViewBinding implements Unbinder {
  private GroupToAdapter.GroupChildViewHolder target;

  public GroupToAdapter$GroupChildViewHolder_ViewBinding(GroupToAdapter.GroupChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or holds a
    // different view type.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.selectItem = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GroupToAdapter.GroupChildViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind() reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitle = null;
    target.selectItem = null;
  }
}
