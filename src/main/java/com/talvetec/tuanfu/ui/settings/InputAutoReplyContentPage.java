/*
 * Edits one auto-reply text. The text passed in the content extra is shown in an editor whose live
 * counter and submit button follow its length, and submit posts the text to setReplyContent.
 * ButterKnife binds the three views and the click handler. On a STATUS_OK reply, a SET_AUTO_REPLY
 * event goes out on the default EventBus and the page closes.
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
import com.talvetec.tuanfu.data.params.SetAutoReplyParams;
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

public class InputAutoReplyContentPage extends Page {

    @BindView(R.id.edit_content)
    EditText edit_content;

    @BindView(R.id.text_content_length)
    TextView text_content_length;

    @BindView(R.id.text_submit)
    TextView text_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_edit_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Binding must happen before the views are used below, because the fields stay null until
        // then.
        ButterKnife.bind(this);
        setPageTitle("添加回复内容");

        // Keeps the counter and submit state in step with the text. Typing 5 characters shows
        // 5/256 and enables submit with the bottom-button background; clearing the text disables
        // submit and switches to the other background.
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                text_content_length.setText(s.length()+"/256");
                if (s.length()>0) {
                    text_submit.setEnabled(true);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_bottom_button);
                } else {
                    text_submit.setEnabled(false);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_all_b2);
                }
            }
        });

        // The watcher is attached before setText, so prefilled text updates the counter and
        // enables submit straight away.
        String content = getIntent().getStringExtra("content");
        edit_content.setText(content);
    }

    /**
     * Reached through the binding's debounced click listener on text_submit.
     */
    @OnClick({R.id.text_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                submitReply();
                break;
        }
    }

    private void submitReply() {
        String content = edit_content.getText().toString();
        App.webConfig.setReplyContent(new Gson().toJson(new SetAutoReplyParams(content))).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        // STATUS_ERROR logs out after showing the server message; any other non-OK
                        // status only shows the message.
                        GlobalState.logout( context);
                    }
                    return;
                }
                // Subscribers to SET_AUTO_REPLY learn that the reply changed; the page then closes
                // without a result intent.
                EventBus.getDefault().post(new EventMessage<>(EventType.SET_AUTO_REPLY));
                finish();
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                // The stack trace is reported under Shop/set_auto_reply, and the page stays open
                // with its text.
                new UploadErrRequest(context, "Shop/set_auto_reply", ThrowableUtil.getStackTraceText(t));
            }
        });
    }


}
