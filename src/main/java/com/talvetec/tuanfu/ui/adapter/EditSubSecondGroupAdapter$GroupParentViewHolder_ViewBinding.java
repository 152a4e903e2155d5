/*
 * Connects the title, count, edit and delete views of a subcategory row to
 * EditSubSecondGroupAdapter.GroupParentViewHolder, and nulls them on unbind. ButterKnife.bind in
 * the holder's constructor calls this constructor. Each of the four lookups is required and throws
 * with the field name in its message if the id is missing or the type differs. Since unbind clears
 * target first, a second call throws.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditSubSecondGroupAdapter$GroupParentViewHolder_ViewBinding implements Unbinder {
    private EditSubSecondGroupAdapter.GroupParentViewHolder target;

    public EditSubSecondGroupAdapter$GroupParentViewHolder_ViewBinding(EditSubSecondGroupAdapter.GroupParentViewHolder target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", ImageView.class);
        target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditSubSecondGroupAdapter.GroupParentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentTitle = null;
        target.parentTotal = null;
        target.editBtn = null;
        target.delBtn = null;
    }
}
