/*
 * Wires a ContactHolder's seven view fields to the views inside one inflated row and later clears
 * them. ButterKnife.bind(this, itemView) in ContactHolder's constructor reaches this class by its
 * name and builds it. Each field lookup throws if the row lacks the id or the view has the wrong
 * type.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PlaceOrderSpecialAdapter$ContactHolder_ViewBinding implements Unbinder {
    private PlaceOrderSpecialAdapter.ContactHolder target;

    /**
     * The quoted field names only feed the message of a failed lookup. viewBottom and viewTop are
     * fetched as plain View, so any view type passes for them.
     */
    public PlaceOrderSpecialAdapter$ContactHolder_ViewBinding(PlaceOrderSpecialAdapter.ContactHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
        target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
        target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second call throw instead of clearing twice; afterwards the
        // holder keeps no reference to the row's views.
        PlaceOrderSpecialAdapter.ContactHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.nickname = null;
        target.role = null;
        target.clickArea = null;
        target.avatarText = null;
        target.viewBottom = null;
        target.viewTop = null;
    }
}
