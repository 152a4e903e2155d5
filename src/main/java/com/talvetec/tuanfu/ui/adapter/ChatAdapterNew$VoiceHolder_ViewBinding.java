/*
 * Fills a ChatAdapterNew.VoiceHolder with the voice row's views and clears them again. The super
 * constructor runs first, so the base holder's shared fields are found before the four
 * voice-specific ones. unbind nulls its own fields, then calls super.unbind so the base clears its
 * share.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$VoiceHolder_ViewBinding extends ChatAdapterNew$BaseHolder_ViewBinding {
  private ChatAdapterNew.VoiceHolder holder;

  public ChatAdapterNew$VoiceHolder_ViewBinding(ChatAdapterNew.VoiceHolder holder, View source) {
    super(holder, source);

    this.holder = holder;

    holder.mImgVoice = Utils.findRequiredViewAsType(source, R.id.imgVoice, "field 'mImgVoice'", ImageView.class);
    holder.mLblVoiceLength = Utils.findRequiredViewAsType(source, R.id.lblVoiceLength, "field 'mLblVoiceLength'", TextView.class);
    holder.mViewContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'mViewContent'");
    holder.mImgNoRead = Utils.findRequiredViewAsType(source, R.id.imgNoReadVoice, "field 'mImgNoRead'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterNew.VoiceHolder holder = this.holder;
    // A null holder means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mImgVoice = null;
    holder.mLblVoiceLength = null;
    holder.mViewContent = null;
    holder.mImgNoRead = null;

    super.unbind();
  }
}
