/*
 * Edits one quick question-and-answer pair and saves it to the server. onInitData binds views and
 * wires two text watchers that enable the submit button only while both fields are non-empty, then
 * fills the fields from the intent. Submitting sends the id and both texts; on success it posts
 * SET_AUTO_REPLY on the default EventBus and then closes the page.
 */
package com.talvetec.tuanfu.ui.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SetAutoReplyQAParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.ResultResp.ResultResp;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetAutoReplyQAPage extends Page {

    @BindView(R.id.edit_question)
    EditText edit_question;
    @BindView(R.id.edit_answer)
    EditText edit_answer;
    @BindView(R.id.text_submit)
    TextView text_submit;
    /**
     * Taken from the "id" intent extra, 0 when absent, and sent unchanged along with the two
     * texts.
     */
    private int questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoreply_qa_pg);
        // The layout is set before onInitData because ButterKnife.bind there looks the views up in
        // it.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle extras) {
        super.onInitData(extras);
        ButterKnife.bind(this);
        setPageTitle("添加快速问答");
        // Both watchers apply the same rule, each from its own side. With text in both fields,
        // submit is enabled with layout_redius_bottom_button; otherwise it is disabled with
        // layout_redius_all_b2. For example, question "hi" with an empty answer leaves it
        // disabled.
        edit_question.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && edit_answer.getText().toString().length() > 0) {
                    text_submit.setEnabled(true);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_bottom_button);
                } else {
                    text_submit.setEnabled(false);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_all_b2);
                }
            }
        });
        edit_answer.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && edit_question.getText().toString().length() > 0) {
                    text_submit.setEnabled(true);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_bottom_button);
                } else {
                    text_submit.setEnabled(false);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_all_b2);
                }
            }
        });
        // The fields are filled after the watchers are attached, so the prefilled text runs
        // afterTextChanged and enables submit when both extras are non-empty. A missing string
        // extra leaves its field empty.
        questionId = getIntent().getIntExtra("id", 0);
        edit_question.setText(getIntent().getStringExtra("question"));
        edit_answer.setText(getIntent().getStringExtra("answer"));
    }

    /**
     * Only the submit view is routed here, and the switch matches it by id.
     */
    @OnClick({R.id.text_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                submitQuestion();
                break;
        }
    }

    /**
     * Reads both fields at call time. No loading dialog is shown, and the button stays enabled
     * while the request runs.
     */
    private void submitQuestion() {
        final String question = edit_question.getText().toString();
        final String answer = edit_answer.getText().toString();
        App.webConfig.setQuestionAnswer(new Gson().toJson(new SetAutoReplyQAParams(questionId, question, answer)))
                .enqueue(new Callback<ResultResp>() {
                    @Override
                    public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        // A non-OK status shows the server message and keeps the page open;
                        // STATUS_ERROR also logs out.
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }

                            return;
                        }
                        // The event is posted before finish, so subscribers get it as this page
                        // closes.
                        EventBus.getDefault().post(new EventMessage<>(EventType.SET_AUTO_REPLY));
                        finish();
                    }

                    @Override
                    public void onFailure(Call<ResultResp> call, Throwable t) {
                        // A network failure only reports the error with the endpoint path; the
                        // user sees no message and the page stays open.
                        new UploadErrRequest(context, "Shop/set_question_answer", ThrowableUtil.getErrorMessage(t));
                    }
                });
    }
}
