/*
 * Runs the company certification screen. onCreate reads four extras, then loads either the last
 * rejected company submission (isFail) or the user's current certification info, and hosts an
 * UploadDocumentFragment built from that data and the type_option extra. The fragment calls back
 * through the listener interfaces: onNextStep sends companyAuthParams to registerCompanyAuth,
 * while onSubmit and the toolbar skip action send bankCardAuthParams to
 * submitCompanyCertification. Either success stores the returned authLogin on
 * GlobalState.currentUser, broadcasts webwiewreload, opens StrengthAuthStatusPage in the pay flow
 * or AuthingPage otherwise, and finishes with RESULT_OK. A back press asks for confirmation before
 * leaving.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.LastErrorCompanyEntity;
import com.talvetec.tuanfu.data.params.AuthParam;
import com.talvetec.tuanfu.data.params.EnterAuthParams;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.authregisterresp.AuthRegResp;
import com.talvetec.tuanfu.data.response.getauthinforesp.GetAuthInfoResp;
import com.talvetec.tuanfu.data.response.getlasterrorcompanyauthinforesp.Data;
import com.talvetec.tuanfu.data.response.getlasterrorcompanyauthinforesp.GetLastErrorCompanyAuthInfoResp;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.finance.CompleteBankCardFragment;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterpriseAuthPage extends Page implements EnterpriseStepOneFragment.OnNextStepListener,
        UploadDocumentFragment.UploadListener, CompleteBankCardFragment.OnNextStepListener {

    @BindView(R.id.step_content)
    FrameLayout stepContent;
    FragmentManager fragmentManager;
    /**
     * Null until one of the loads succeeds; the skip action and the fragment callbacks all call
     * into it.
     */
    UploadDocumentFragment uploadFragment;
    boolean fromRegister;
    boolean isLogin;
    /**
     * Both parameter objects are sent as JSON, and companyAuthParams is also the base handed to
     * fillParams for the bank-card submission.
     */
    EnterAuthParams companyAuthParams = new EnterAuthParams();
    EnterAuthParams bankCardAuthParams = new EnterAuthParams();
    private Fragment currentFragment;
    private TextToolbarAction toolbar;
    /**
     * Prefill for the upload fragment; null when the server has no certification on record.
     */
    private Data certificationData;
    /**
     * From the isPay extra; after a successful submission it selects StrengthAuthStatusPage
     * instead of AuthingPage.
     */
    private boolean isPayFlow = false;
    /**
     * From the isFail extra; chooses which of the two loads runs in onCreate.
     */
    private boolean isFailed = false;
    private LastErrorCompanyEntity lastErrorCompany;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_auth_page);
        ButterKnife.bind(this);
        setPageTitle("企业认证");
        toolbar = (TextToolbarAction) getTitleBarConfig();
        // The skip action starts hidden; onPreStep hides it again.
        toolbar.setActionVisible(false);
        // The register flag is passed on to the next page, and AuthingPage uses it to decide
        // whether leaving logs the user out.
        fromRegister = getIntent().getBooleanExtra(AuthStatusRequest.innerAppKey, false);
        isLogin = getIntent().getBooleanExtra("is_login", false);
        isPayFlow = getIntent().getBooleanExtra("isPay", false);
        isFailed = getIntent().getBooleanExtra("isFail", false);
        if (isFailed) {
            loadLastErrorInfo();
        } else {
            loadAuthInfo();
        }
    }

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logEventWithName(EnterpriseAuthPage.this, "Certificate", "Company_SkipBankCardShow",
                        "Click");
                // Fills the fields from the fragment with companyAuthParams as the base, then
                // submits through the bank-card endpoint, the same path onSubmit takes.
                bankCardAuthParams = uploadFragment.fillParams(companyAuthParams);
                submitBankCardAuth();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so a back press alone never closes the page; it
        // closes through onAbandonConfirmed or a successful submission.
        confirmAbandon();
    }

    public void loadLastErrorInfo() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        BaseRequest request = new BaseRequest();
        Call<GetLastErrorCompanyAuthInfoResp> call = App.webConfig.getLastErrorCompanyAuthInfo(new Gson().toJson(request));
        call.enqueue(new Callback<GetLastErrorCompanyAuthInfoResp>() {
            @Override
            public void onResponse(Call<GetLastErrorCompanyAuthInfoResp> call, Response<GetLastErrorCompanyAuthInfoResp>
                    response) {
                // Dismissed first, so the spinner is cleared on every response path, including the
                // early returns.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    // A disabled account is also logged out. The fragment is not added.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_DISABLED) {
                        GlobalState.logout(EnterpriseAuthPage.this);
                    }
                    return;
                }
                if (status == AppConstants.STATUS_OK) {
                    // The rejected submission's data becomes the fragment's prefill.
                    certificationData = response.body().getResult().getData();
                }
                fragmentManager = getSupportFragmentManager();
                // The type_option extra is cast to the getauthoptionresp Result type; if the extra
                // is missing, null is passed.
                uploadFragment = UploadDocumentFragment.newInstance((com.talvetec.tuanfu.data.response
                        .getauthoptionresp.Result) getIntent()
                        .getSerializableExtra("type_option"), "", certificationData);
                // commitAllowingStateLoss lets the replace go through even when the response
                // arrives after the activity has saved its state, where commit would throw. The
                // fragment's class name is used as its tag.
                fragmentManager.beginTransaction().replace(R.id.step_content, uploadFragment, uploadFragment.getClass().getName()).commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<GetLastErrorCompanyAuthInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "User/get_last_error_company_auth_info", ThrowableUtil.getStackTrace
                        (t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void confirmAbandon() {
        IosDialog dialog = new IosDialog(this, 2, "确定放弃认证");
        // Confirming runs onAbandonConfirmed with the dialog, so the dialog can be dismissed after
        // the page finishes.
        dialog.setRightButton("确定", (dialog1, v) -> onAbandonConfirmed(dialog1, v));
        dialog.show();
    }

    private void onAbandonConfirmed(IosDialog dialog1, View v) {
        // In the register flow the page just finishes. Otherwise, authLogin 1 opens HomePage
        // without clearing the stack, and any other value opens login with NEW_TASK and CLEAR_TOP
        // and sends a logout request.
        if (!fromRegister) {
            if (GlobalState.currentUser.getAuthLogin() == 1) {
                startActivity(new Intent(context, HomePage.class));
            } else {
                Intent intent = new Intent(context, NewLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                logOut();
            }
        }
        finish();
        dialog1.dismiss();
    }

    private void logOut() {
        BaseRequest logoutRequest = new BaseRequest(context);
        // Same handling as AuthingPage's logout: only STATUS_OK clears local state through
        // logoutAndOpenLogin, and failures are reported with the User/log_out path.
        Call<BaseResponse> call = App.webConfig.logOut(new Gson().toJson(logoutRequest));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    return;
                }
                GlobalState.logoutAndOpenLogin(context);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "User/log_out", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    @Override
    public void onCertTypeSelected(int type) {
        // Forwards the certificate type picked in step one to the upload fragment.
        uploadFragment.setDocType(type);
    }

    @Override
    public void onSubmit(Uri uriToUpLoad) {
        // Same submission as the toolbar skip action.
        bankCardAuthParams = uploadFragment.fillParams(companyAuthParams);
        submitBankCardAuth();
    }

    @Override
    public void onPreStep(Uri uriToUpLoad) {
        // Going back a step only hides the skip action.
        toolbar.setActionVisible(false);
    }

    @Override
    public void onNextStep(Uri uriToUpLoad) {
        // fillParams returns the filled object, which replaces companyAuthParams before
        // submitCompanyAuth serializes it.
        companyAuthParams = uploadFragment.fillParams(companyAuthParams);
        submitCompanyAuth();
    }

    private void submitCompanyAuth() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        // Gson serializes the params when the call is built, so later changes to companyAuthParams
        // do not alter this request.
        Call<AuthRegResp> call = App.webConfig.registerCompanyAuth(new Gson().toJson(companyAuthParams));
        call.enqueue(new Callback<AuthRegResp>() {
            @Override
            public void onResponse(Call<AuthRegResp> call, Response<AuthRegResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    // On a null body only the toast appears, and the page stays open.
                    Toast.makeText(context, "response.body null", Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_DISABLED) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                // Broadcasts the webwiewreload action to any registered receivers before the next
                // screen starts.
                sendBroadcast(new Intent("webwiewreload"));
                // Stores the server's authLogin on the shared user; AuthingPage and
                // onAbandonConfirmed read it to choose between the home route and the login route.
                int authLogin = response.body().getResult().getAuthLogin();
                GlobalState.currentUser.setAuthLogin(authLogin);
                if (isPayFlow) {
                    Intent intent = new Intent(context, StrengthAuthStatusPage.class);
                    // In the pay flow, StrengthAuthStatusPage gets the register flag, with
                    // is_authing and is_campany both set to true.
                    intent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
                    intent.putExtra("is_authing", true);
                    intent.putExtra("is_campany", true);
                    startActivity(intent);
                } else {
                    Intent regIntent = new Intent(context, AuthingPage.class);
                    regIntent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
                    // is_name false makes AuthingPage show the company-review text, and is_login
                    // carries over to pick its toolbar controls.
                    regIntent.putExtra("is_name", false);//提示文字
                    regIntent.putExtra("is_login", isLogin);
                    startActivity(regIntent);
                }
                showToastText(response.body().getMsg());
                // RESULT_OK is set before finish, so a caller waiting for a result sees success.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<AuthRegResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "User/register_company_auth", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void submitBankCardAuth() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        // Same handling as submitCompanyAuth apart from the endpoint and the path reported on
        // failure.
        Call<AuthRegResp> call = App.webConfig.submitCompanyCertification(new Gson().toJson(bankCardAuthParams));
        call.enqueue(new Callback<AuthRegResp>() {
            @Override
            public void onResponse(Call<AuthRegResp> call, Response<AuthRegResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(context, "response.body null", Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_DISABLED) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                sendBroadcast(new Intent("webwiewreload"));
                int authLogin = response.body().getResult().getAuthLogin();
                GlobalState.currentUser.setAuthLogin(authLogin);
                if (isPayFlow) {
                    Intent intent = new Intent(context, StrengthAuthStatusPage.class);
                    intent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
                    intent.putExtra("is_authing", true);
                    intent.putExtra("is_campany", true);
                    startActivity(intent);
                } else {
                    Intent regIntent = new Intent(context, AuthingPage.class);
                    regIntent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
                    regIntent.putExtra("is_name", false);//提示文字
                    regIntent.putExtra("is_login", isLogin);
                    startActivity(regIntent);
                }
                showToastText(response.body().getMsg());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<AuthRegResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Certification/submit_company_certification", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onNextStep2(Uri uri) {
    }

    @Override
    public void onSkip(Uri uri) {
    }

    public void loadAuthInfo() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Requests the certification info for the current user's uid.
        Call<GetAuthInfoResp> call = App.webConfig.getCertificationInfo(new Gson().toJson(new AuthParam(this, GlobalState.currentUser.getUid
                ())));
        call.enqueue(new Callback<GetAuthInfoResp>() {
            @Override
            public void onResponse(Call<GetAuthInfoResp> call, Response<GetAuthInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastText(getResources().getString(R.string.response_body_null));
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_DISABLED) {
                        GlobalState.logout(EnterpriseAuthPage.this);
                    }
                    return;
                }
                // Copies each field of the server's snake_case certification record into a Data
                // object. Data is the type the last-error load supplies, so the fragment gets the
                // same shape from either source.
                if (response.body().getResult().getCertification() != null) {
                    certificationData = new Data();
                    certificationData.setUnitType(response.body().getResult().getCertification().getUnit_type());
                    certificationData.setCertType(response.body().getResult().getCertification().getCert_type());
                    certificationData.setComName(response.body().getResult().getCertification().getCom_name());
                    certificationData.setLicenseImg(response.body().getResult().getCertification().getLicense_img());
                    certificationData.setOrganizationImg(response.body().getResult().getCertification()
                            .getOrganization_img());
                    certificationData.setBusiness_card(response.body().getResult().getCertification()
                            .getBusiness_card());
                    certificationData.setIs_legal_person(response.body().getResult().getCertification()
                            .getIs_legal_person());
                    certificationData.setLegal_person_card(response.body().getResult().getCertification()
                            .getLegal_person_card());
                    certificationData.setLegal_person_front(response.body().getResult().getCertification()
                            .getLegal_person_front());
                    certificationData.setLegal_person_backend(response.body().getResult().getCertification()
                            .getLegal_person_backend());
                    certificationData.setWorkImg(response.body().getResult().getCertification().getWork_img());
                } else {
                    // With no record on file, the fragment is built with null data.
                    certificationData = null;
                }
                fragmentManager = getSupportFragmentManager();
                uploadFragment = UploadDocumentFragment.newInstance((com.talvetec.tuanfu.data.response
                        .getauthoptionresp.Result) getIntent()
                        .getSerializableExtra("type_option"), "", certificationData);
                // Same fragment setup as loadLastErrorInfo, including the state-loss-tolerant
                // commit.
                fragmentManager.beginTransaction().replace(R.id.step_content, uploadFragment, uploadFragment.getClass().getName()).commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<GetAuthInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(EnterpriseAuthPage.this, "Certification/get_certification_info", ThrowableUtil.getStackTrace
                        (t));
                // Dismissed after the error report, so the spinner also clears when the request
                // fails.
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
