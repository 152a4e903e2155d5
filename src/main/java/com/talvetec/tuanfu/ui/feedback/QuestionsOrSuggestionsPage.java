/*
 * Collects a question or suggestion in one of two modes chosen by the "is_not" intent extra. When
 * that extra is true, the toolbar's confirm action posts the text to the server along with the
 * search log id and info type taken from the intent. Otherwise the text goes back to the caller as
 * the "content" result extra. Any incoming "content" prefills the editor, and a watcher keeps the
 * "n /100" counter up to date.
 */
package com.talvetec.tuanfu.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.InformationFeedbackParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsOrSuggestionsPage extends Page {

    /**
     * Built in onInitData with search_log_id and info_type from the intent; content is filled only
     * on confirm.
     */
    private InformationFeedbackParams feedbackParams;
    /**
     * Overwritten from the intent and becomes null when the "search_log_id" extra is absent.
     */
    private String searchLogId = "";
    private int infoType;
    private String content;
    /**
     * Defaults to false, which means the text is returned to the caller rather than posted.
     */
    private boolean submitToServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_or_suggestions_pg);
        onInitData(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // Confirm action in the title bar; the branch taken depends on submitToServer.
        return new TextToolbarAction("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (submitToServer) {
                    feedbackParams.content = ((EditText) findViewById(R.id.edit_content)).getText().toString();

                    // Empty text is rejected only in server mode; caller mode returns even an
                    // empty string.
                    if (TextUtils.isEmpty(feedbackParams.content)) {
                        showToastText("请您输入问题或建议");
                    } else {
                        submitFeedback();
                        // The page closes right after the request is queued, without waiting for
                        // the response.
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    // The caller reads the text under the "content" key with RESULT_OK.
                    intent.putExtra("content", ((EditText) findViewById(R.id.edit_content)).getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("问题或建议");
        // Prefill text, null when the extra is absent; setText happens before the watcher is
        // attached.
        content = getIntent().getStringExtra("content");
        submitToServer = getIntent().getBooleanExtra("is_not", false);
        searchLogId = getIntent().getStringExtra("search_log_id");
        infoType = getIntent().getIntExtra("info_type", 0);
        feedbackParams = new InformationFeedbackParams(this);
        feedbackParams.search_log_id = searchLogId;
        feedbackParams.info_type = infoType;
        ((EditText) findViewById(R.id.edit_content)).setText(content);
        // The prefill does not go through the watcher, so the counter is set here, and only for
        // non-empty text.
        if(!TextUtils.isEmpty(content)) {
            ((TextView)findViewById(R.id.number_of_words)).setText(content.toString().length()+" /100");
        }
        ((EditText) findViewById(R.id.edit_content)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString()!=null) {
                    ((TextView)findViewById(R.id.number_of_words)).setText(s.toString().length()+" /100");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submitFeedback() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Params are serialized here, after content was set by the confirm action.
        Call<BaseResponse> call = App.webConfig.submitInformationFeedback(new Gson().toJson(feedbackParams));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();

                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.SUCCESS) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(QuestionsOrSuggestionsPage.this);
                    }
                    return;
                }

                // On success only the server message is shown, since the page has already closed.
                showToastText(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Hands the endpoint name and stack trace to UploadErrRequest for error reporting.
                new UploadErrRequest(QuestionsOrSuggestionsPage.this, "Other/information_feedback", ThrowableUtil.toStackString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
