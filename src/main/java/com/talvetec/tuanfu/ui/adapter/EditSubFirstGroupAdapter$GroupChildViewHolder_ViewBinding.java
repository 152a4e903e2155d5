/*
 * Connects the title, count and arrow views of a subcategory row to
 * EditSubFirstGroupAdapter.GroupChildViewHolder when ButterKnife.bind runs in that holder's
 * constructor, and nulls them on unbind. A missing id or a wrong view type makes the lookup throw
 * with the field name in its message. Because target is cleared first, a second unbind throws too.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditSubFirstGroupAdapter$GroupChildViewHolder_ViewBinding implements Unbinder {
    private EditSubFirstGroupAdapter.GroupChildViewHolder target;

    public EditSubFirstGroupAdapter$GroupChildViewHolder_ViewBinding(EditSubFirstGroupAdapter.GroupChildViewHolder target, View source) {
        this.target = target;

        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.subTotal = Utils.findRequiredViewAsType(source, R.id.sub_total, "field 'subTotal'", TextView.class);
        target.subArrow = Utils.findRequiredViewAsType(source, R.id.sub_arrow, "field 'subArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditSubFirstGroupAdapter.GroupChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitle = null;
        target.subTotal = null;
        target.subArrow = null;
    }
}
