/*
 * Drives the personal real-name verification screen. On create it fetches either the last rejected
 * submission (when the isFail extra is set) or the current verification info, then places a
 * PersonInfoFragment seeded with that data into step_content. The toolbar's skip action goes
 * through onPersonInfoSkipped, and the fragment's next step goes through onNextStep; both fill a
 * PersonalAuthParams from the fragment and post it to the registerCompanyAuth endpoint. On success
 * the page stores the user's auth-login flag and opens a status page chosen by the isPay extra.
 * Calling finish shows an abandon-confirmation dialog instead of closing at once.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.talvetec.tuanfu.data.params.PersonalAuthParams;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.authregisterresp.AuthRegResp;
import com.talvetec.tuanfu.data.response.getlasterrorcompanypersonalresp.Data;
import com.talvetec.tuanfu.data.response.getlasterrorcompanypersonalresp.GetLastErrorCompanyPersonalResp;
import com.talvetec.tuanfu.data.response.getverifyinforesp.GetVerifyInfoResp;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.finance.CompleteBankCardFragment;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.user.PersonInfoFragment;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for both the bank card step and the person info step; the fragment this class itself
 * creates is a PersonInfoFragment, built inside the load callbacks.
 */
public class PersonalAuthPage extends Page implements CompleteBankCardFragment.OnNextStepListener, PersonInfoFragment.OnNextStepListener {


    /**
     * Step indicator views bound through the generated ViewBinding class; onPreStep greys them
     * out.
     */
    @BindView(R.id.step_two_text)
    TextView stepTwoText;
    @BindView(R.id.bank_info_text)
    TextView bankInfoText;
    @BindView(R.id.step_content)
    FrameLayout stepContent;
    /**
     * fragmentManager and personInfoFragment stay null until one of the load requests succeeds,
     * which is why the skip action checks personInfoFragment and why switchFragment needs a load
     * to have finished first.
     */
    FragmentManager fragmentManager;
    PersonInfoFragment personInfoFragment;
    private TextToolbarAction titleBar;

    /**
     * Starts null, so the first switchFragment call always runs its transaction.
     */
    private Fragment currentFragment;
    /**
     * Both are read from the launch intent: fromRegister decides whether abandoning navigates
     * anywhere before closing, and isLogin is forwarded to AuthingPage.
     */
    boolean fromRegister, isLogin;
    /**
     * personalParams collects the form data for a normal submit; skipParams is what
     * submitSkipRegistration serializes.
     */
    PersonalAuthParams personalParams = new PersonalAuthParams();
    PersonalAuthParams skipParams = new PersonalAuthParams();
    /**
     * Data handed to the fragment; null when the verify-info response had no certification record.
     */
    private Data verifyData;
    private LastErrorCompanyEntity lastErrorEntity;

    /**
     * isPay chooses StrengthAuthStatusPage over AuthingPage after a successful submit; isFail
     * chooses which load request onCreate starts.
     */
    private boolean isPay = false;
    private boolean isFail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_auth_page);
        ButterKnife.bind(this);

        setTitle("实名认证");
        // The cast relies on createPresenter returning a TextToolbarAction; the back arrow starts
        // hidden, and onPreStep hides it again.
        titleBar = (TextToolbarAction) getTitleBarConfig();
        titleBar.setBackVisible(false);

        // The register flag is read under AuthStatusRequest.innerAppKey, so launchers have to use
        // that same constant.
        fromRegister = getIntent().getBooleanExtra(AuthStatusRequest.innerAppKey, false);
        isLogin = getIntent().getBooleanExtra("is_login", false);
        isPay = getIntent().getBooleanExtra("isPay", false);
        // 此参数判断是否认证失败，重新认证跳转时用到的
        isFail = getIntent().getBooleanExtra("isFail", false);

        // Exactly one of the two loads runs, and each ends by placing the PersonInfoFragment.
        if (isFail) {
            loadLastErrorInfo();
        }else {
            loadVerifyInfo();
        }
    }

    /**
     * Builds the toolbar as a text action whose click logs an analytics event and then submits the
     * current form as a skip.
     */
    @Override
    protected TitleBarConfig createPresenter() {
        // 点击跳过时，保存上一步认证时的参数
        return new TextToolbarAction("跳过", v -> {
            SystemUtils.logClickEvent(PersonalAuthPage.this, "Certificate", "Personal_SkipBankCard");
            // A tap before any load has succeeded has no fragment to read from, so it does
            // nothing.
            if (personInfoFragment == null) {
                return;
            }
            onPersonInfoSkipped(null);
        });
    }

    /**
     * Any call to finish on this page becomes a confirmation dialog; the actual close happens in
     * confirmAbandon through super.finish.
     */
    @Override
    public void finish() {
        showAbandonDialog();
    }

    // 认证失败重新加载信息
    public void loadLastErrorInfo() {
        // Fetches the last rejected personal submission so the user can correct it; unlike
        // loadVerifyInfo, any non-OK status shows the server message, and STATUS_ERROR also logs
        // the user out.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        BaseRequest requestBase = new BaseRequest();

        App.webConfig
                .getLastErrorPersonalAuthInfo(new Gson().toJson(requestBase))
                .enqueue(new Callback<GetLastErrorCompanyPersonalResp>() {
                    @Override
                    public void onResponse(Call<GetLastErrorCompanyPersonalResp> call, Response<GetLastErrorCompanyPersonalResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(PersonalAuthPage.this);
                            }
                            return;
                        }
                        // Here the whole returned Data seeds the fragment, not only the two images
                        // that loadVerifyInfo copies.
                        verifyData = response.body().getResult().getData();
                        Data data = verifyData;
                        fragmentManager = getSupportFragmentManager();
                        personInfoFragment = PersonInfoFragment.newInstance("", "", verifyData);
                        // commitAllowingStateLoss is used because this callback can arrive after
                        // the activity has saved its state, when a plain commit would throw
                        // IllegalStateException.
                        fragmentManager.beginTransaction().replace(R.id.step_content, personInfoFragment, personInfoFragment.getClass().getName()).commitAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(Call<GetLastErrorCompanyPersonalResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // The path string labels the uploaded error report with the endpoint that
                        // failed.
                        new UploadErrRequest(context, "User/get_last_error_company_auth_info", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    private void showAbandonDialog() {
        IosDialog dialog = new IosDialog(PersonalAuthPage.this, 2, "确定放弃认证");
        dialog.setRightButton("确定", (clickedDialog, which) -> confirmAbandon(clickedDialog, which));
        dialog.show();
    }

    /**
     * Decides where the user lands after abandoning. Opened from registration, the page just
     * closes. Otherwise a current user whose auth-login flag is 1 goes to HomePage, while anyone
     * else, including no current user, is sent to NewLoginActivity with NEW_TASK and CLEAR_TOP and
     * is also logged out on the server.
     */
    private void confirmAbandon(IosDialog clickedDialog, View which) {
        if (!fromRegister) {
            if (GlobalState.currentUser != null && GlobalState.currentUser.getAuthLogin() == 1) {
                Intent intent = new Intent(context, HomePage.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, NewLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                logout();
            }
        }
        // super.finish is needed here; this class's own finish would only show the dialog again.
        super.finish();
        clickedDialog.dismiss();
    }


    /**
     * Server-side logout: only an OK status goes on to GlobalState.logoutAndOpenLogin, while a
     * null body or any other status just shows a toast.
     */
    private void logout() {
        BaseRequest requestBase = new BaseRequest(context);

        App.webConfig
                .logOut(new Gson().toJson(requestBase))
                .enqueue(new Callback<BaseResponse>() {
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
                        new UploadErrRequest(context, "User/log_out", ThrowableUtil.toErrorString(t));
                    }
                });
    }

    /**
     * Puts the step indicator back to its grey first-step look and hides the back arrow.
     */
    @Override
    public void onPreStep(Uri uri) {
        stepTwoText.setBackgroundResource(R.drawable.step_circle_gray_bg);
        bankInfoText.setTextColor(this.getResources().getColor(R.color.line));
        titleBar.setBackVisible(false);
    }

    /**
     * Reads the fragment's input into personalParams and submits it, so it relies on the fragment
     * created by a load callback.
     */
    @Override
    public void onNextStep(Uri uri) {
        // 获取传过来的参数
        personalParams = personInfoFragment.fillParams(personalParams);
        // 提交注册的方法,传入参数重新组装传到后台，
        submitRegistration();
    }

    // 这是提交认证的方法
    private void submitRegistration() {
        // Posts personalParams as JSON. A null body or non-OK status ends with a toast,
        // STATUS_ERROR also logs out, and the page stays open so the user can try again.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));

        App.webConfig
                .registerCompanyAuth(new Gson().toJson(personalParams))
                .enqueue(new Callback<AuthRegResp>() {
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
                            if (status == AppConstants.STATUS_ERROR)
                                GlobalState.logout(context);
                            return;
                        }

                        // Broadcasts this exact action string so that any receiver registered for
                        // it can reload its web view.
                        sendBroadcast(new Intent("webwiewreload"));
                        int authLogin = response.body().getResult().getAuthLogin();//保存认证登录状态
                        // Assumes GlobalState.currentUser is set; the stored flag is the value
                        // confirmAbandon later compares with 1.
                        GlobalState.currentUser.setAuthLogin(authLogin);

						// Example: launched with isPay true, success opens StrengthAuthStatusPage
						// with is_authing true; otherwise AuthingPage gets is_name true, where
						// RoleAuthPage passes false.
						if (isPay) {
							Intent intent = new Intent(context, StrengthAuthStatusPage.class);
							intent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
							intent.putExtra("is_authing", true);
                            intent.putExtra("is_campany", false);
							startActivity(intent);
						} else {
							Intent intent = new Intent(context, AuthingPage.class);
							intent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
							intent.putExtra("is_login", isLogin);
							intent.putExtra("is_name", true);
							startActivity(intent);
						}
                        showToastText(response.body().getMsg());
                        // RESULT_OK tells a caller that started this page for a result that the
                        // verification was submitted.
                        setResult(RESULT_OK);
                        finishPage();
                    }


                    @Override
                    public void onFailure(Call<AuthRegResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(context, "User/register_company_auth", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    // 跳过认证的时候的提交方法
    private void submitSkipRegistration() {
        // Same request and success handling as submitRegistration, but it serializes skipParams,
        // which onPersonInfoSkipped fills just before the call.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));

        App.webConfig
                .registerCompanyAuth(new Gson().toJson(skipParams))
                .enqueue(new Callback<AuthRegResp>() {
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
                            if (status == AppConstants.STATUS_ERROR)
                                GlobalState.logout(context);
                            return;
                        }

                        sendBroadcast(new Intent("webwiewreload"));
                        int authLogin = response.body().getResult().getAuthLogin();//保存认证登录状态
                        GlobalState.currentUser.setAuthLogin(authLogin);

						if (isPay) {
							Intent intent = new Intent(context, StrengthAuthStatusPage.class);
							intent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
							intent.putExtra("is_authing", true);
                            intent.putExtra("is_campany", false);
							startActivity(intent);
						} else {
							Intent intent = new Intent(context, AuthingPage.class);
							intent.putExtra(AuthStatusRequest.innerAppKey, fromRegister);
							intent.putExtra("is_name", true);
							intent.putExtra("is_login", isLogin);
							startActivity(intent);
						}

                        showToastText(response.body().getMsg());
                        setResult(RESULT_OK);
                        finishPage();
                    }

                    @Override
                    public void onFailure(Call<AuthRegResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(context, "User/register_company_auth", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Shows to inside step_content with a fade and hides from. A fragment that was already added
     * is only shown again, so its state is kept, while a new one is added. Passing the current
     * fragment again does nothing, and fragmentManager must already be set by a successful load.
     */
    public void switchFragment(Fragment from, Fragment to) {
            if (currentFragment != to) {
                currentFragment = to;
                FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations
                        (android.R.anim.fade_in, android.R.anim.fade_out);
                if (!to.isAdded()) {    // 先判断是否被add过
                    transaction.hide(from).add(R.id.step_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
    }

    /**
     * Called from the skip action. fillParams is given personalParams and its result goes into
     * skipParams, so the skip submission carries whatever the form holds at that moment.
     */
    public void onPersonInfoSkipped(Uri uri) {
        // 跳过认证的保存参数，然后提交
        skipParams = personInfoFragment.fillParams(personalParams);
        submitSkipRegistration();
    }


    // 加载认证信息
    public void loadVerifyInfo() {

        // Loads the existing certification images for the current user; GlobalState.currentUser
        // must be set because its uid goes into the request.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        App.webConfig
                .getVerifyInfo(new Gson().toJson(new AuthParam(PersonalAuthPage.this, GlobalState.currentUser.getUid())))
                .enqueue(new Callback<GetVerifyInfoResp>() {
                    @Override
                    public void onResponse(Call<GetVerifyInfoResp> call, Response<GetVerifyInfoResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastText(getResources().getString(R.string.response_body_null));
                            return;
                        }
                        int status = response.body().getStatus();
                        // Non-OK statuses other than STATUS_ERROR return without a toast, and
                        // step_content stays empty.
                        if (status != AppConstants.STATUS_OK) {
                            if (status == AppConstants.STATUS_ERROR) {
                                showToastText(response.body().getMsg());
                                GlobalState.logout(PersonalAuthPage.this);
                            }
                            return;
                        }

                        // Only the business card and work image are copied. A missing
                        // certification gives null, and the fragment is still created, so a
                        // first-time user gets an empty form.
                        if (response.body().getResult().getCertification() != null) {
                            verifyData = new Data();

                            verifyData.setBusinessCard(response.body().getResult().getCertification().getBusiness_card());
                            verifyData.setWorkImg(response.body().getResult().getCertification().getWork_img());
                        }else{
                            verifyData = null;
                        }

                        fragmentManager = getSupportFragmentManager();
                        personInfoFragment = PersonInfoFragment.newInstance("", "", verifyData);
                        fragmentManager.beginTransaction().replace(R.id.step_content, personInfoFragment, personInfoFragment.getClass().getName()).commitAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(Call<GetVerifyInfoResp> call, Throwable t) {

                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(PersonalAuthPage.this, "Certification/get_verify_info", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }
}
