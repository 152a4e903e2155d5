/*
 * Adds a send-status image and a read-receipt label to the image-row binding, giving six bound
 * fields together with the base date-time and portrait.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$MyImageHolder_ViewBinding extends ChatAdapterNew$ImageHolder_ViewBinding {
    private ChatAdapterNew.MyImageHolder holder;

    public ChatAdapterNew$MyImageHolder_ViewBinding(ChatAdapterNew.MyImageHolder myImageHolder, View view) {
        // Image and base lookups run first; if either parent lookup throws, these two are never
        // attempted.
        super(myImageHolder, view);
        this.holder = myImageHolder;
        myImageHolder.mImgSendStatus = Utils.findRequiredViewAsType(view, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        myImageHolder.mLblReadReceipt = Utils.findRequiredViewAsType(view, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.MyImageHolder myImageHolder = this.holder;
        if (myImageHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        myImageHolder.mImgSendStatus = null;
        myImageHolder.mLblReadReceipt = null;
        // Clears these two, then the image fields, then the base fields.
        super.unbind();
    }
}
