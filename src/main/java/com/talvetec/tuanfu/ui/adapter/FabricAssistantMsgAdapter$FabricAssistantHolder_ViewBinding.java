/*
 * Connects the holder's public view fields to the views of one inflated message row, and later
 * clears them. ButterKnife.bind in the holder's constructor finds and constructs this class by its
 * name. The constructor fills all nineteen fields at once. unbind may run only once per binding,
 * because it clears the stored holder and throws when that holder is already null.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class FabricAssistantMsgAdapter$FabricAssistantHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields were filled. It is null after unbind, and that null is how a second
     * unbind call is detected.
     */
    private FabricAssistantMsgAdapter.FabricAssistantHolder holder;

    public FabricAssistantMsgAdapter$FabricAssistantHolder_ViewBinding(
            FabricAssistantMsgAdapter.FabricAssistantHolder target, View source) {
        this.holder = target;

        // Each lookup searches the source view tree by id and casts the result to the given class.
        // A missing or wrong-typed view throws with the quoted field name in its message, so the
        // row layout must hold every id used here.
        target.lblDatetime = Utils.findRequiredViewAsType(source, R.id.lblDatetime, "field 'lblDatetime'", TextView.class);
        target.lblMsgTitle = Utils.findRequiredViewAsType(source, R.id.lblMsgTitle, "field 'lblMsgTitle'", TextView.class);
        target.lblMsgContent = Utils.findRequiredViewAsType(source, R.id.lblMsgContent, "field 'lblMsgContent'", TextView.class);
        // Container views are fetched without a cast because the holder declares them as plain
        // View fields.
        target.layoutSingle = Utils.findRequiredView(source, R.id.layoutSingle, "field 'layoutSingle'");
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
        target.lblSecondLine = Utils.findRequiredViewAsType(source, R.id.lblSecondLine, "field 'lblSecondLine'", TextView.class);
        target.imgHasFound = Utils.findRequiredViewAsType(source, R.id.imgHasFound, "field 'imgHasFound'", ImageView.class);
        target.layoutNotFound = Utils.findRequiredView(source, R.id.layoutNotFound, "field 'layoutNotFound'");
        target.layoutProduct1 = Utils.findRequiredView(source, R.id.layoutProduct1, "field 'layoutProduct1'");
        target.layoutProduct2 = Utils.findRequiredView(source, R.id.layoutProduct2, "field 'layoutProduct2'");
        target.layoutProduct3 = Utils.findRequiredView(source, R.id.layoutProduct3, "field 'layoutProduct3'");
        target.imgCover1 = Utils.findRequiredViewAsType(source, R.id.imgCover1, "field 'imgCover1'", ImageView.class);
        target.imgCover2 = Utils.findRequiredViewAsType(source, R.id.imgCover2, "field 'imgCover2'", ImageView.class);
        target.imgCover3 = Utils.findRequiredViewAsType(source, R.id.imgCover3, "field 'imgCover3'", ImageView.class);
        target.lblProduct1 = Utils.findRequiredViewAsType(source, R.id.lblProduct1, "field 'lblProduct1'", TextView.class);
        target.lblProduct2 = Utils.findRequiredViewAsType(source, R.id.lblProduct2, "field 'lblProduct2'", TextView.class);
        target.lblProduct3 = Utils.findRequiredViewAsType(source, R.id.lblProduct3, "field 'lblProduct3'", TextView.class);
        target.lblUnread = Utils.findRequiredViewAsType(source, R.id.lblUnread, "field 'lblUnread'", TextView.class);
    }

    @Override
    public void unbind() {
        FabricAssistantMsgAdapter.FabricAssistantHolder target = this.holder;
        // Calling unbind a second time fails here rather than clearing an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The stored holder is cleared before the fields, so if unbind were re-entered the check
        // above would stop it.
        this.holder = null;

        // Setting each field to null drops the holder's references to the row's views once the
        // binding is released.
        target.lblDatetime = null;
        target.lblMsgTitle = null;
        target.lblMsgContent = null;
        target.layoutSingle = null;
        target.imgIcon = null;
        target.lblTitle = null;
        target.lblSecondLine = null;
        target.imgHasFound = null;
        target.layoutNotFound = null;
        target.layoutProduct1 = null;
        target.layoutProduct2 = null;
        target.layoutProduct3 = null;
        target.imgCover1 = null;
        target.imgCover2 = null;
        target.imgCover3 = null;
        target.lblProduct1 = null;
        target.lblProduct2 = null;
        target.lblProduct3 = null;
        target.lblUnread = null;
    }
}
