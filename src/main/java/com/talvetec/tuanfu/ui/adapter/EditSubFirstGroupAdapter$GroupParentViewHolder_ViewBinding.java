/*
 * Connects the title, count and edit-area views of a root category row to
 * EditSubFirstGroupAdapter.GroupParentViewHolder, and clears them on unbind. The edit area is
 * looked up by edit_sub_first_layout and must be a LinearLayout. Any missing or mistyped view
 * makes the lookup throw with the field name. unbind nulls target first, so a repeated call
 * throws.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditSubFirstGroupAdapter$GroupParentViewHolder_ViewBinding implements Unbinder {
    private EditSubFirstGroupAdapter.GroupParentViewHolder target;

    public EditSubFirstGroupAdapter$GroupParentViewHolder_ViewBinding(EditSubFirstGroupAdapter.GroupParentViewHolder target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        target.editSub = Utils.findRequiredViewAsType(source, R.id.edit_sub_first_layout, "field 'editSub'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditSubFirstGroupAdapter.GroupParentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentTitle = null;
        target.parentTotal = null;
        target.editSub = null;
    }
}
