/*
 * Binds post-reply notices from the IM history into list rows. Each custom-element message's bytes
 * are parsed as JSON into an OrderMsgEntity, whose title, content, avatar and URL fill the row.
 * Tapping anywhere on the row opens that URL in the in-app web view through openWebView.
 */
package com.talvetec.tuanfu.ui.message;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.OrderMsgEntity;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class ReplyMsgAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {

    public ReplyMsgAdapter(int layoutResId, List<V2TIMMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMMessage item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder holder, V2TIMMessage message) {
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            // Decoded with the platform default charset before Gson parses it.
            String jsonStr = new String(customElem.getData());
            String timeString = TimeFormatter.formatReceivedTime(message.getTimestamp());


            Gson gson = new Gson();
            final OrderMsgEntity entity = gson.fromJson(jsonStr, OrderMsgEntity.class);

            holder.setText(R.id.tv_time, timeString);
            // The entity title gets a fixed suffix, e.g. title "X" shows "X回复了您的帖子".
            holder.setText(R.id.tv_title, entity.getTitle() + "回复了您的帖子");
            holder.setText(R.id.tv_content, entity.getContent());
            ImageView ivCover = holder.getView(R.id.iv_cover);
            // Loaded fully rounded, with the default head icon as both loading and error image.
            ImageLoader.loadAllRounded(mContext, ivCover, UrlUtil.parseUri(entity.getImgUrl(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            // Set on ll_root, so the whole row is the tap target rather than a single button.
            holder.getView(R.id.ll_root).setOnClickListener(v -> openWebView(entity, v));
        }
    }

    private void openWebView(OrderMsgEntity entity, View v) {
        WebViewActivity.startWebView(mContext, entity.getUrl());
    }
}
