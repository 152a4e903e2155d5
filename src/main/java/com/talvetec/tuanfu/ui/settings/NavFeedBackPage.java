/*
 * Lets the user report a problem with a purchase or product item and send it to the server.
 * onInitData fills feedbackParams from the intent extras, shows the item's picture and remark, and
 * shows the purchase or the product option group depending on info_type. Tapping an option stores
 * its number in feedbackParams.type and redraws the check icons. The submit button copies the
 * typed text into feedbackParams.content and posts the whole object as JSON. A successful reply
 * closes the page; any other reply keeps it open and shows the server's message.
 */
package com.talvetec.tuanfu.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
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

public class NavFeedBackPage extends Page {
    private InformationFeedbackParams feedbackParams;
    private String picUrl = "";
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_feedback_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("反馈");
        feedbackParams = new InformationFeedbackParams(this);
        // Missing extras default to 0, and an info_type other than 1 or 2 leaves both option
        // groups as the layout defines them.
        feedbackParams.info_type = getIntent().getIntExtra("info_type", 0);
        // public_id arrives as an int but is sent as a string, so 57 becomes "57", and a missing
        // extra gives "0".
        feedbackParams.public_id = String.valueOf(getIntent().getIntExtra("public_id", 0));
        picUrl = getIntent().getStringExtra("pic");
        remark = getIntent().getStringExtra("remark");
        // picUrl is resolved against AppConstants.imageUrl before it is loaded into the picture
        // view.
        ImageLoader.loadWithResult(this, findViewById(R.id.imgPic), UrlUtil.parseUri(picUrl, AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        ((TextView) findViewById(R.id.remark)).setText(remark);
        // A value of 1 shows the purchase options and 2 shows the product options, and the tip
        // text is changed to match.
        if (feedbackParams.info_type == 1) {
            ((TextView) findViewById(R.id.lblTips)).setText("您想反馈采购信息以下的哪一点");
            findViewById(R.id.layoutPurchase).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProduct).setVisibility(View.GONE);
        } else if (feedbackParams.info_type == 2) {
            ((TextView) findViewById(R.id.lblTips)).setText("您想反馈产品信息以下的哪一点");
            findViewById(R.id.layoutPurchase).setVisibility(View.GONE);
            findViewById(R.id.layoutProduct).setVisibility(View.VISIBLE);
        }

        // The page itself is the click listener for the submit button and every option row, and
        // all of these clicks are routed through onClick.
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.purchase_one).setOnClickListener(this);
        findViewById(R.id.purchase_two).setOnClickListener(this);
        findViewById(R.id.purchase_three).setOnClickListener(this);
        findViewById(R.id.purchase_four).setOnClickListener(this);
        findViewById(R.id.product_one).setOnClickListener(this);
        findViewById(R.id.product_two).setOnClickListener(this);
        findViewById(R.id.product_three).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs before this page's own cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The text is read only at submit time. type keeps whichever option was tapped
                // last, or keeps the value the params object set if no option was tapped.
                feedbackParams.content = ((EditText) findViewById(R.id.editData)).getText().toString();
                submitFeedback();
                break;
            case R.id.purchase_one:
                // Purchase options map to type 1 to 4 and product options to type 1 to 3 in the
                // same field, so a type number only has meaning together with info_type.
                feedbackParams.type = 1;
                // Each case marks its own icon checked and the others in the same group unchecked,
                // so the group acts like a single-choice list.
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_ico_check));
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.purchase_two:
                feedbackParams.type = 2;
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_ico_check));
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.purchase_three:
                feedbackParams.type = 3;
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_ico_check));
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.purchase_four:
                feedbackParams.type = 4;
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_ico_check));
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.product_one:
                feedbackParams.type = 1;
                findViewById(R.id.img_product_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_ico_check));
                findViewById(R.id.img_product_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_product_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.product_two:
                feedbackParams.type = 2;
                findViewById(R.id.img_product_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_ico_check));
                findViewById(R.id.img_product_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_product_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.product_three:
                feedbackParams.type = 3;
                findViewById(R.id.img_product_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_ico_check));
                findViewById(R.id.img_product_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_product_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
        }
    }


    private void submitFeedback() {
        // The dialog is shown before the request and dismissed in both callbacks, so every outcome
        // closes it.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.submitInformationFeedback(new Gson().toJson(feedbackParams))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
                        // Dismissed first so the dialog is gone before any toast or finish.
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        switch (status) {
                            case AppConstants.STATUS_OK:
                                showToastText(response.body().getMsg());
                                // Only a successful reply closes the page; any other status keeps
                                // the form and its input so it can be submitted again.
                                finish();
                                break;
                            default:
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.STATUS_ERROR) {
                                    // STATUS_ERROR additionally signs the user out after its
                                    // message is shown.
                                    GlobalState.logout(NavFeedBackPage.this);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // The failure is recorded with the endpoint path and the error text from
                        // ThrowableUtil.
                        new UploadErrRequest(NavFeedBackPage.this, "Other/information_feedback", ThrowableUtil.getErrorText(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }
}
