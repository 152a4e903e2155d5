package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.OrderMsgEntity;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * The comment notices: a custom message shows its msgTitle and msgContent, a text message its text,
 * each with the time it came.
 */
public class CommentMsgAdapter extends BaseListAdapter2<V2TIMMessage> {

    public CommentMsgAdapter(Context context, List<V2TIMMessage> messages) {
        super(context, messages);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CommentMsgViewHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);
        ((CommentMsgViewHolder) holder).contentLabel = (TextView) v.findViewById(R.id.lblContent);
        ((CommentMsgViewHolder) holder).datetimeLabel = (TextView) v.findViewById(R.id.lblDatetime);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        V2TIMMessage message = (V2TIMMessage) getItem(pos - getExtraCount());
        CommentMsgViewHolder h = (CommentMsgViewHolder) holder;
        String title = "";
        String content = "";
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
                OrderMsgEntity entity = new Gson().fromJson(new String(message.getCustomElem().getData()), OrderMsgEntity.class);
                title = entity.getMsgTitle();
                content = entity.getMsgContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            content = message.getTextElem().getText();
        }
        h.nameLabel.setText(title);
        h.contentLabel.setText(content);
        h.datetimeLabel.setText(TimeFormatter.formatReceivedTime(message.getTimestamp()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_msg_item;
    }

    public static class CommentMsgViewHolder extends ViewHolder {
        public TextView contentLabel;
        public TextView datetimeLabel;
    }
}
