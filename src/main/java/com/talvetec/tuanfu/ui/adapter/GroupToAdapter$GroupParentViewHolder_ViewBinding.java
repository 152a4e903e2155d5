/*
 * Fills a GroupToAdapter parent row holder with its views. The constructor looks up the title, the
 * arrow image and the checkbox by id in the inflated row. unbind() later nulls all three fields.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class GroupToAdapter$GroupParentViewHolder_ViewBinding implements Unbinder {
  private GroupToAdapter.GroupParentViewHolder target;

  public GroupToAdapter$GroupParentViewHolder_ViewBinding(
      GroupToAdapter.GroupParentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row layout lacks that id or the view has
    // another type.
    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.selectItem = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GroupToAdapter.GroupParentViewHolder target = this.target;
    // Clearing the stored target first makes unbind() single-use: a repeated call finds null here
    // and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentTitle = null;
    target.arrow = null;
    target.selectItem = null;
  }
}
