/*
 * Loads the feedback categories from the server into a single-choice list, lets the user pick one
 * and write text, and posts both as one feedback submission. The chosen type id and the text are
 * gathered in a single shared params object that Gson serializes at send time. The submit button
 * is enabled only when the text is non-empty and a type id above zero is set; the text watcher and
 * item clicks both update that state. A successful submit closes the page, and a login-expired
 * status logs the user out.
 */
package com.talvetec.tuanfu.ui.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SubmitFeedBackParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getfeedbacktypelistresp.Datum;
import com.talvetec.tuanfu.data.response.getfeedbacktypelistresp.GetFeedBackTypeListResp;
import com.talvetec.tuanfu.ui.adapter.FeedbackTypeAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseRecommendFeedBackPage extends Page implements AdapterView.OnItemClickListener {


    /**
     * Replaced by the server's list once loading succeeds; the adapter is built over that same
     * list instance, so flag changes made in onItemClick show after notifyDataSetChanged.
     */
    private List<Datum> datumList;
    private FeedbackTypeAdapter adapter;
    private ListView listView;
    /**
     * Request body: feedback_type_id is set in onItemClick, and feedback_content is filled when a
     * category is chosen and again on submit, so the latest text is sent.
     */
    private SubmitFeedBackParams submitFeedBackParams;
    private EditText editText;
    private TextView submitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_recommend_feed_back_pg);
        // Runs only after setContentView, because onInitData looks up views by id.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("反馈");
        datumList = new ArrayList<>();
        listView = (ListView) findViewById(R.id.lstEmpty);
        submitFeedBackParams = new SubmitFeedBackParams();
        editText  =(EditText)findViewById(R.id.edit_content);
        submitText = (TextView)findViewById(R.id.btnSubmit);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        // The request is asynchronous; the list adapter and item listener are attached only when
        // it succeeds.
        loadFeedbackTypes();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both conditions are needed: typing "abc" before picking a category leaves the
                // button disabled and shows "3 /100". The counter is updated in both branches.
                if(s.toString().length()>0&&submitFeedBackParams.feedback_type_id>0){
                    submitText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    submitText.setEnabled(true);
                   ((TextView)findViewById(R.id.number_of_words)).setText(s.toString().length()+" /100");
                }else{
                    submitText.setBackgroundColor(getResources().getColor(R.color.line));
                    submitText.setEnabled(false);
                    ((TextView)findViewById(R.id.number_of_words)).setText(s.toString().length()+" /100");

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btnSubmit:
                // Text is read at click time so edits made after choosing a category are included.
                submitFeedBackParams.feedback_content = editText.getText().toString();
                submitFeedback();
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag is cleared first so that exactly one entry is marked selected.
        for(int i = 0;i<datumList.size();i++){
            datumList.get(i).setmSelest(false);
        }
        datumList.get(position).setmSelest(true);
        // The hint switches to the chosen category's prompt.
        editText.setHint(datumList.get(position).getPrompt());
        submitFeedBackParams.feedback_type_id = datumList.get(position).getFeedbackTypeId();
        adapter.notifyDataSetChanged();
        // Re-checks existing text so that picking a category after typing enables the button; this
        // branch never disables it.
        submitFeedBackParams.feedback_content = editText.getText().toString();
        if(!TextUtils.isEmpty(submitFeedBackParams.feedback_content)){
            submitText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            submitText.setEnabled(true);
        }

    }
    private void loadFeedbackTypes(){
        // The dialog is dismissed in both callbacks, including the early returns.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<GetFeedBackTypeListResp> call = App.webConfig.getFeedbackTypeList(new Gson().toJson(new BaseRequest(this)));
        call.enqueue(new Callback<GetFeedBackTypeListResp>() {
            @Override
            public void onResponse(Call<GetFeedBackTypeListResp> call, Response<GetFeedBackTypeListResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit gives a null body for unsuccessful HTTP responses, which end here with
                // a generic toast.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Any non-success status shows the server message; LOGIN_EXPIRED also logs the
                // user out.
                if (status != AppConstants.SUCCESS) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(PurchaseRecommendFeedBackPage.this);
                    }
                    return;
                }
                datumList = response.body().getResult().getData();
                adapter = new FeedbackTypeAdapter(PurchaseRecommendFeedBackPage.this,datumList);
                listView.setAdapter(adapter);
                // The item listener is attached only after data arrives, so onItemClick never
                // indexes an empty list.
                listView.setOnItemClickListener(PurchaseRecommendFeedBackPage.this);


            }

            @Override
            public void onFailure(Call<GetFeedBackTypeListResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Hands the endpoint name and stack trace to UploadErrRequest for error reporting.
                new UploadErrRequest(PurchaseRecommendFeedBackPage.this, "Push/get_feedback_type_list", ThrowableUtil.toStackString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    private void submitFeedback() {
        Call<BaseResponse> call =App.webConfig.submitPushFeedback(new Gson().toJson(submitFeedBackParams));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // No loading dialog is shown for this call, and a null body returns without any
                // message.
                if (response.body() == null) {
                    return;
                }

                int status = response.body().getStatus();
                // The server message is shown for every status; the page closes only on SUCCESS.
                showToastText(response.body().getMsg());
                if (status != AppConstants.SUCCESS) {
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        Toast.makeText(PurchaseRecommendFeedBackPage.this, response.body().getMsg(),
                                Toast.LENGTH_SHORT).show();
                        GlobalState.logout(PurchaseRecommendFeedBackPage.this);
                    }
                    return;
                }
                finish();

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
              // A network failure is only reported; the user sees no message and the page stays
              // open.
              new UploadErrRequest(PurchaseRecommendFeedBackPage.this, "Push/submit_push_feedback", ThrowableUtil.toStackString(t));
            }
        });
    }
}
