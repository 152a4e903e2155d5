/*
 * Binds each V2TIMMessage in the list to a comment_msg_item row, with the time formatted by
 * TimeFormatter.formatReceivedTime from the message timestamp.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.TimeFormatter;
import com.talvetec.tuanfu.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * One row per comment notice: its time and its text (a text message's text, or a custom
 * message's description).
 */
public class CommentMsgAdapter extends BaseListAdapter2<V2TIMMessage> {

    public CommentMsgAdapter(Context context, List<V2TIMMessage> messages) {
        super(context, messages);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CommentMsgHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View view) {
        super.initViews(holder, view);
        CommentMsgHolder msgHolder = (CommentMsgHolder) holder;
        msgHolder.datetime = (TextView) view.findViewById(R.id.lblDatetime);
        msgHolder.content = (TextView) view.findViewById(R.id.lblContent);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        CommentMsgHolder msgHolder = (CommentMsgHolder) holder;
        V2TIMMessage message = getItem(position);
        msgHolder.datetime.setText(TimeFormatter.formatReceivedTime(message.getTimestamp()));
        // Starts empty, so a message of another element type, or one missing its element, shows no
        // text instead of text left from a recycled row.
        String text = "";
        // Both the element type and the element itself are checked before reading, so a null
        // element is never dereferenced.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
            text = message.getTextElem().getText();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            text = message.getCustomElem().getDescription();
        }
        msgHolder.content.setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_msg_item;
    }

    /**
     * The fields are found once in initViews and reused on every bind of that row.
     */
    private static class CommentMsgHolder extends ViewHolder {
        TextView datetime;
        TextView content;
    }
}
