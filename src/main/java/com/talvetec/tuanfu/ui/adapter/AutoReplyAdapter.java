/*
 * Lists auto-reply question and answer pairs with their review state, and handles each row's edit
 * and delete buttons through one shared click listener, the adapter itself. Each button carries
 * its row position as a tag. onClick reads that tag back, ignores positions no longer below
 * getCount, and either opens SetAutoReplyQAPage with the pair's id, question and answer, or sends
 * a delete request. After a successful delete the captured item is taken out of the adapter's
 * list. An error status shows the server message and, for STATUS_ERROR, logs the user out; a
 * transport failure is reported through UploadErrRequest.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.DelAutoReplyParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.ResultResp.ResultResp;
import com.talvetec.tuanfu.data.response.getautoreplyresp.QuestionData;
import com.talvetec.tuanfu.ui.settings.SetAutoReplyQAPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoReplyAdapter extends BaseListAdapter2 implements View.OnClickListener {

    public AutoReplyAdapter(Context context, List<QuestionData> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new AutoReplyViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        QuestionData item = (QuestionData) getItem(position);
        AutoReplyViewHolder viewHolder = (AutoReplyViewHolder) holder;
        // Status 2 shows the failure reason and status 0 shows a pending label, both with greyed
        // text. Every other status hides the reason line and uses the normal text colour. Each
        // branch sets all three views because holders are recycled.
        if (item.getStatus() == 2) {
            viewHolder.reasonText.setVisibility(View.VISIBLE);
            viewHolder.reasonText.setText("审核失败:" + item.getReason());
            viewHolder.questionText.setTextColor(getContext().getResources().getColor(R.color.black_light));
            viewHolder.answerText.setTextColor(getContext().getResources().getColor(R.color.black_light));
        } else if (item.getStatus() == 0) {
            viewHolder.reasonText.setVisibility(View.VISIBLE);
            viewHolder.reasonText.setText("审核中");
            viewHolder.questionText.setTextColor(getContext().getResources().getColor(R.color.black_light));
            viewHolder.answerText.setTextColor(getContext().getResources().getColor(R.color.black_light));
        } else {
            viewHolder.reasonText.setVisibility(View.GONE);
            viewHolder.questionText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.answerText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        }
        viewHolder.questionText.setText("Q：" + item.getQuestion());
        viewHolder.answerText.setText("A：" + item.getAnswer());
        // The position from this bind is stored as the tag, since one listener serves every row
        // and reads the row back from the view.
        viewHolder.editButton.setTag(position);
        viewHolder.editButton.setOnClickListener(this);
        viewHolder.deleteButton.setTag(position);
        viewHolder.deleteButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.autoreply_item;
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        AutoReplyViewHolder viewHolder = (AutoReplyViewHolder) holder;
        viewHolder.editButton = (ImageView) convertView.findViewById(R.id.image_edit);
        viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.image_del);
        viewHolder.questionText = (TextView) convertView.findViewById(R.id.text_question);
        viewHolder.answerText = (TextView) convertView.findViewById(R.id.text_answer);
        viewHolder.reasonText = (TextView) convertView.findViewById(R.id.text_qa_reason);
    }

    @Override
    public void onClick(View view) {
        // The view id tells the two buttons apart because both share this listener.
        switch (view.getId()) {
            case R.id.image_edit:
                // The tag holds the position from the last bind, so a list that has shrunk since
                // can leave it out of range. For example, tag 5 with getCount 5 returns without
                // doing anything.
                int index = (Integer) view.getTag();
                if (index >= getCount()) {
                    return;
                }
                QuestionData item = (QuestionData) getItem(index);
                Intent intent = new Intent(getContext(), SetAutoReplyQAPage.class);
                intent.putExtra("id", item.getQuestionId());
                intent.putExtra("question", item.getQuestion());
                intent.putExtra("answer", item.getAnswer());
                getContext().startActivity(intent);
                break;
            case R.id.image_del:
                int position = (Integer) view.getTag();
                if (position >= getCount()) {
                    return;
                }
                deleteQuestion(position);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the delete asynchronously; the row stays visible until the server confirms.
     */
    private void deleteQuestion(final int position) {
        final QuestionData item = (QuestionData) getItem(position);
        // The request body is the JSON form of DelAutoReplyParams built from 2 and the question
        // id.
        App.webConfig.deleteReplyInfo(new Gson().toJson(new DelAutoReplyParams(2, item.getQuestionId()))).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                // A missing body shows a toast and stops, so getStatus below is never called on
                // null.
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                    // STATUS_ERROR additionally logs the user out after the message is shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getContext());
                    }
                } else {
                    // Removal uses the item captured when the request was sent, so it still finds
                    // the right row if the list has changed in the meantime.
                    List<QuestionData> autoReplyData = getItems();
                    autoReplyData.remove(item);
                    setItems(autoReplyData);
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                // No toast is shown on transport failure; the endpoint name and the stack trace
                // are handed to UploadErrRequest.
                new UploadErrRequest(getContext(), "Shop/del_reply_info", ThrowableUtil.stackTraceOf(t));
            }
        });
    }

    private class AutoReplyViewHolder extends ViewHolder {
        public TextView questionText;
        public TextView answerText;
        public ImageView editButton;
        public ImageView deleteButton;
        public TextView reasonText;
    }

}
