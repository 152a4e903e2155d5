/*
 * Connects the title, count, edit and delete views of a root category row to
 * EditRootGroupAdapter.GroupParentViewHolder, and nulls them on unbind. ButterKnife.bind in the
 * holder's constructor reaches this constructor. Every lookup is required, so the row layout must
 * contain all four ids with matching types, or binding throws an exception naming the field.
 * unbind clears target before the fields, so calling it twice throws.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditRootGroupAdapter$GroupParentViewHolder_ViewBinding implements Unbinder {
    private EditRootGroupAdapter.GroupParentViewHolder target;

    public EditRootGroupAdapter$GroupParentViewHolder_ViewBinding(EditRootGroupAdapter.GroupParentViewHolder target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", ImageView.class);
        target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditRootGroupAdapter.GroupParentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentTitle = null;
        target.parentTotal = null;
        target.editBtn = null;
        target.delBtn = null;
    }
}
