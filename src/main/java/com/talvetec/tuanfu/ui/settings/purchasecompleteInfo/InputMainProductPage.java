/*
 * One text field serves two forms chosen by the intent's "type" extra: 100 edits the main product
 * and 200 edits the brand website, each with its own title, hint and prefilled value. The title
 * bar's "完成" action runs submitListener, which rejects empty trimmed text, copies the text into
 * the params object for the current type and calls submit. submit shows a loading dialog and posts
 * the params as JSON through App.webConfig, using completeMainProduct for type 100 and
 * completeWebFactory otherwise. On an OK status the page returns RESULT_OK and closes.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CompletionMainProductParams;
import com.talvetec.tuanfu.data.params.CompletionWebFactoryParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入名称的页面，可以是品牌形象网站（TYPE_BRAND_WEBSITE），也可以是主营产品（TYPE_MAIN_PRODUCT）
 */
public class InputMainProductPage extends Page {

    /**
     * 主营产品
     */
    public final static int TYPE_MAIN_PRODUCT = 100;
    /**
     * 品牌形象网站
     */
    public final static int TYPE_BRAND_WEBSITE = 200;

    @BindView(R.id.et_main_product)
    AppCompatEditText etMainProduct;

    /**
     * Both param objects are built in onInitData, but only the one matching type is filled and
     * sent.
     */
    private CompletionMainProductParams mainProductParams = null;
    private CompletionWebFactoryParams webFactoryParams = null;

    //根据页面类型区分当前界面是主营产品页面还是品牌形象网站页面
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_main_product);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        mainProductParams = new CompletionMainProductParams(this);
        webFactoryParams = new CompletionWebFactoryParams(this);

        //主营产品
        String mainProduct = getIntent().getStringExtra("main_product");
        //品牌形象网站
        String website = getIntent().getStringExtra("website");

        // A missing extra gives 0, which matches neither branch, so no title, hint or prefill is
        // applied.
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_MAIN_PRODUCT) {
            setPageTitle("主营产品");
            etMainProduct.setHint("请填写主营产品");
            // Prefilling the params too means they already hold the old value before the user
            // edits it.
            if (!TextUtils.isEmpty(mainProduct)) {
                etMainProduct.setText(mainProduct);
                mainProductParams.main_product = mainProduct;
            }

        } else if (type == TYPE_BRAND_WEBSITE) {
            setPageTitle("品牌形象网站");
            etMainProduct.setHint("请填写品牌形象网站");
            if (!TextUtils.isEmpty(website)) {
                etMainProduct.setText(website);
                webFactoryParams.url = website;
            }
        }
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The title bar gets a "完成" text action whose click runs submitListener.
        return new TextToolbarAction("完成", submitListener);
    }

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Input made only of spaces counts as empty, so nothing is sent.
            if (TextUtils.isEmpty(etMainProduct.getText().toString().trim())) {
                // With type 0 neither message is shown, but the click still returns without
                // submitting.
                if (type == TYPE_MAIN_PRODUCT) {
                    showToastText("主营业务不能为空");
                }
                if (type == TYPE_BRAND_WEBSITE) {
                    showToastText("品牌网站不能为空");
                }
                return;
            }

            // With type 0 and non-empty text, neither params object is updated here.
            if (type == TYPE_MAIN_PRODUCT) {
                mainProductParams.main_product = etMainProduct.getText().toString().trim();
            } else if (type == TYPE_BRAND_WEBSITE) {
                webFactoryParams.url = etMainProduct.getText().toString().trim();
            }
            submit();
        }
    };

    private void submit() {
        // The dialog is dismissed in both onResponse and onFailure, so every finished request
        // closes it.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        Call<BaseResponse> call;
        // Any type other than TYPE_MAIN_PRODUCT, including 0, sends webFactoryParams to
        // completeWebFactory.
        if (type == TYPE_MAIN_PRODUCT) {
            call = App.webConfig.completeMainProduct(new Gson().toJson(mainProductParams));
        } else {
            call = App.webConfig.completeWebFactory(new Gson().toJson(webFactoryParams));
        }

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                // body() is null for non-2xx replies; the page then stays open so the user can
                // retry.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Every non-OK status shows the server message, and STATUS_ERROR also logs the
                    // user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(InputMainProductPage.this);
                    }
                    return;
                }

                // RESULT_OK is the only result this page sets, so the caller can reload the saved
                // value when it sees it.
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The stack trace is reported under the service name that matches the call that
                // failed.
                if (type == TYPE_MAIN_PRODUCT) {
                    new UploadErrRequest(InputMainProductPage.this, "PurchaserInfoService/completion_main_product",
                            ThrowableUtil.getStackTraceString(t));
                } else {
                    new UploadErrRequest(InputMainProductPage.this, "PurchaserInfoService/completion_web_factory",
                            ThrowableUtil.getStackTraceString(t));
                }
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
