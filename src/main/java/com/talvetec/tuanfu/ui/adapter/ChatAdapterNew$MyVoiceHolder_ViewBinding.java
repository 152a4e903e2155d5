/*
 * Adds a send-status image and a read-receipt label to the voice-row binding this class extends,
 * binding after it and clearing before it.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$MyVoiceHolder_ViewBinding extends ChatAdapterNew$VoiceHolder_ViewBinding {
    private ChatAdapterNew.MyVoiceHolder holder;

    public ChatAdapterNew$MyVoiceHolder_ViewBinding(ChatAdapterNew.MyVoiceHolder myVoiceHolder, View view) {
        // The voice binding's lookups complete first against this same row view.
        super(myVoiceHolder, view);
        this.holder = myVoiceHolder;
        myVoiceHolder.mImgSendStatus = Utils.findRequiredViewAsType(view, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        myVoiceHolder.mLblReadReceipt = Utils.findRequiredViewAsType(view, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.MyVoiceHolder myVoiceHolder = this.holder;
        if (myVoiceHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        myVoiceHolder.mImgSendStatus = null;
        myVoiceHolder.mLblReadReceipt = null;
        // Hands off to the voice binding's unbind once these two fields are null.
        super.unbind();
    }
}
