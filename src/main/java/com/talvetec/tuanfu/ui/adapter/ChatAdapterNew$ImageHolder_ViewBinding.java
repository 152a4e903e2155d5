/*
 * Adds a bubble-style image and its frame layout to the base binding for image rows, binding them
 * after the base fields and clearing them before.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.talvetec.common.widget.BubbleImageView;
import com.talvetec.tuanfu.R;

public class ChatAdapterNew$ImageHolder_ViewBinding extends ChatAdapterNew$BaseHolder_ViewBinding {
    private ChatAdapterNew.ImageHolder holder;

    public ChatAdapterNew$ImageHolder_ViewBinding(ChatAdapterNew.ImageHolder imageHolder, View view) {
        super(imageHolder, view);
        this.holder = imageHolder;
        // The found view must be a BubbleImageView, or the lookup throws.
        imageHolder.mImgIcon = Utils.findRequiredViewAsType(view, R.id.imgIcon, "field 'mImgIcon'", BubbleImageView.class);
        imageHolder.fraPhoto = Utils.findRequiredViewAsType(view, R.id.fra_photo, "field 'fraPhoto'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.ImageHolder imageHolder = this.holder;
        if (imageHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        imageHolder.mImgIcon = null;
        imageHolder.fraPhoto = null;
        // Delegating up clears the date-time and portrait fields once this class's own fields are
        // null.
        super.unbind();
    }
}
