/*
 * Shows the user's certification status and routes taps to the matching verification flow. Auth
 * options are fetched once during init and kept for the enterprise flow. The certification status
 * is fetched again on every resume, so coming back from a sub-page refreshes the status icon,
 * label and help links. certStatus, written by that status request, decides both the displayed
 * state and where a tap on the supply entry goes.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AuthParam;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result;
import com.talvetec.tuanfu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoleAuthPage extends Page {
    /**
     * Intent extra keys; typeOptionKey carries authOption to EnterpriseAuthPage.
     */
    public static String innerAppKey = "is_inner_app";
    public static String dataKey = "data";
    public static final String typeOptionKey = "type_option";
    /**
     * authStatus and token come from the launch intent and are passed on unchanged to the
     * enterprise and failure pages.
     */
    private int authStatus;
    private String token;
    /**
     * Null until loadAuthOptions receives a non-null body, so a tap before then sends a null
     * option extra.
     */
    Result authOption;
    /**
     * Starts at -1, so until the first status response arrives a tap on the supply entry opens the
     * enterprise form.
     */
    private int certStatus = -1;//用户信息认证状态-1未认证，0已失败，1已通过，2审核中
    private String unitName = "";
    private boolean innerApp;
    /**
     * Identifies whose certificate is fetched and shown; it is 0 when the intent has no user_id.
     */
    private int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role_auth_pg);
        // onInitData is called directly here with the creation bundle.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        token = getIntent().getStringExtra("token");
        authStatus = getIntent().getIntExtra("auth_status", -1);
        userId = getIntent().getIntExtra("user_id", 0);
        // Role 1 gets the buyer title; any other value gets the merchant title.
        if (GlobalState.currentUser.getRole() == 1) {
            setTitle("采购商认证");
        } else {
            setTitle("商户认证");
        }
        innerApp = getIntent().getBooleanExtra(innerAppKey, false);
        findViewById(R.id.layout_auth_supply).setOnClickListener(this);
        findViewById(R.id.layout_auth_name).setOnClickListener(this);
        findViewById(R.id.help_prepare).setOnClickListener(this);
        findViewById(R.id.help_diff).setOnClickListener(this);
        // Options load once here, and status loads in onResume, which runs after onCreate, so both
        // requests start when the page first opens.
        loadAuthOptions();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the status current after the user returns from a
        // verification page.
        loadAuthStatus();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.layout_auth_supply:
                // Routes by certStatus: -1 starts enterprise verification with the stored options,
                // 0 opens the failure page, 1 shows the approved company details for userId, and 2
                // shows the in-review page; any other value does nothing. The failure and
                // in-review pages get innerAppKey true rather than the innerApp field.
                switch (certStatus) {
                    case -1:
                        Intent intent = new Intent(context, EnterpriseAuthPage.class);
                        intent.putExtra(typeOptionKey, authOption);
                        intent.putExtra(innerAppKey, innerApp);
                        intent.putExtra("token", token);
                        intent.putExtra("auth_status", authStatus);
                        startActivity(intent);
                        break;
                    case 0:
                        intent = new Intent(this, AuthFailedPage.class);
                        intent.putExtra(innerAppKey, true);
                        intent.putExtra("is_name", false);
                        intent.putExtra("token", token);
                        intent.putExtra("auth_status", authStatus);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(this, AuthenticationCompanyShowPage.class);
                        intent.putExtra("user_id", userId);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(this, AuthingPage.class);
                        intent.putExtra(innerAppKey, true);
                        intent.putExtra("is_name", false);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.layout_auth_name:
                // The identity page receives the raw certStatus, for example -1 when the status
                // request has not returned yet.
                Intent intent = new Intent(this, SupplyIdentityAuthPage.class);
                intent.putExtra("cert_status", certStatus);
                startActivity(intent);
                break;
            case R.id.help_prepare:
                openWebPage(App.getWebList().getCertificationInformation());
                break;
            case R.id.help_diff:
                // Example: role 1 appends ?role=1, and role 2 or any other value appends ?role=2
                // to the advantage page URL.
                if (GlobalState.currentUser.getRole() == 1) {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=1");
                } else {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=2");
                }
                break;
        }
    }


    /**
     * Help links open in the in-app WebViewActivity, passed through the url extra.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    // 加载认证状态
    public void loadAuthStatus() {
        // A null body shows a toast, STATUS_ERROR shows the message and logs out, and other non-OK
        // statuses return silently; in each of these cases certStatus keeps its previous value.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        App.webConfig
                .getUserCert(new Gson().toJson(new AuthParam(RoleAuthPage.this, userId)))
                .enqueue(new Callback<GetAuthStatusResp>() {
                    @Override
                    public void onResponse(Call<GetAuthStatusResp> call, Response<GetAuthStatusResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            Toast.makeText(RoleAuthPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            if (status == AppConstants.STATUS_ERROR) {
                                Toast.makeText(RoleAuthPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                GlobalState.logout(RoleAuthPage.this);
                            }
                            return;
                        }
                        // Stored together with the view update, so a later tap routes by the same
                        // status that is on screen.
                        certStatus = response.body().getResult().getCertStatus();
                        String unitType = response.body().getResult().getUnitType();

                        // The help links are hidden only when approved (1). The label shows the
                        // server's unit type in that case, empty text for -1, and fixed labels for
                        // 0 and 2. Any other value leaves the views unchanged.
                        switch (certStatus) {
                            case -1:
                                findViewById(R.id.img_auth).setVisibility(View.VISIBLE);
                                ((ImageView) findViewById(R.id.img_auth)).setImageResource(R.drawable.certified_is_not);
                                ((TextView) findViewById(R.id.text_status)).setText("");
                                findViewById(R.id.help_prepare).setVisibility(View.VISIBLE);
                                findViewById(R.id.help_diff).setVisibility(View.VISIBLE);
                                break;
                            case 0:
                                findViewById(R.id.img_auth).setVisibility(View.VISIBLE);
                                ((ImageView) findViewById(R.id.img_auth)).setImageResource(R.drawable.certified_is_not);
                                ((TextView) findViewById(R.id.text_status)).setText("审核不通过");
                                findViewById(R.id.help_prepare).setVisibility(View.VISIBLE);
                                findViewById(R.id.help_diff).setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                findViewById(R.id.img_auth).setVisibility(View.VISIBLE);
                                ((ImageView) findViewById(R.id.img_auth)).setImageResource(R.drawable.certified_is_true);
                                ((TextView) findViewById(R.id.text_status)).setText(unitType);
                                findViewById(R.id.help_prepare).setVisibility(View.GONE);
                                findViewById(R.id.help_diff).setVisibility(View.GONE);
                                break;
                            case 2:
                                // In review hides the icon entirely instead of swapping its image.
                                findViewById(R.id.img_auth).setVisibility(View.GONE);
                                ((TextView) findViewById(R.id.text_status)).setText("审核中");
                                findViewById(R.id.help_prepare).setVisibility(View.VISIBLE);
                                findViewById(R.id.help_diff).setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAuthStatusResp> call, Throwable t) {
                        // A transport failure leaves certStatus and the views as they were, and
                        // the error is reported under the endpoint name.
                        Toast.makeText(RoleAuthPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        new UploadErrRequest(RoleAuthPage.this, "Certification/get_user_cert", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Fetches the options passed to EnterpriseAuthPage. The status field is not read here; the
     * result of any non-null body replaces authOption.
     */
    public void loadAuthOptions() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        BaseRequest requestBase = new BaseRequest();

        App.webConfig
                .getAuthOptions(new Gson().toJson(requestBase))
                .enqueue(new Callback<GetAuthOptionResp>() {
                    @Override
                    public void onResponse(Call<GetAuthOptionResp> call, Response<GetAuthOptionResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }

                        authOption = response.body().getResult();
                    }

                    @Override
                    public void onFailure(Call<GetAuthOptionResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(RoleAuthPage.this, "User/get_auth_options", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }
}
