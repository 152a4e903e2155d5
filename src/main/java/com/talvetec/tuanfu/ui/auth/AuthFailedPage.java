/*
 * Shows why a personal real-name check or an enterprise certification was rejected, and lets the
 * user restart either flow. onCreate reads the statuses from the launching Intent, sets the icons
 * and failure text, requests a reason for each rejected status, and loads the auth options that
 * startEnterpriseAuth later forwards. onClick either switches the reason tab (updateReasonTabs,
 * loadCertReason and reasonType together) or starts an auth screen for a result. A RESULT_OK from
 * either request code closes the page through super.finish(), which skips the overridden finish().
 * That override, when the page was not opened from sign-up, sends the user to login and logs out
 * on the server.
 */
package com.talvetec.tuanfu.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CertReasonParms;
import com.talvetec.tuanfu.data.request.AuthPersonalReq;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result;
import com.talvetec.tuanfu.data.response.getcertreasonresp.GetCertReasonResp;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 认证失败页
 * */
public class AuthFailedPage extends Page {
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.enter_auth)
    ImageView enterAuth;

    @BindView(R.id.personal_auth)
    ImageView personalAuth;


    /**
     * Holds the result of loadAuthOptions and stays null until that request succeeds;
     * startEnterpriseAuth forwards whatever value is held at that moment.
     */
    Result authOption;

    @BindView(R.id.help_prepare)
    TextView helpPrepare;
    @BindView(R.id.help_diff)
    TextView helpDiff;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.text_fail)
    TextView textFail;
    @BindView(R.id.enter_reason)
    TextView enterReason;
    @BindView(R.id.personal_reason)
    TextView personalReason;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.layout_personal)
    LinearLayout layoutPersonal;
    @BindView(R.id.layout_reason)
    LinearLayout layoutReason;


    /**
     * Read from the "auth_status" extra, -1 when absent; onClick sends -1 and 0 straight to
     * real-name auth and any other value to showChangeDialog.
     */
    private int authStatus;
    private String token;

    /**
     * Shared by the real-name, identity and personal auth screens; onActivityResult closes this
     * page on RESULT_OK for it.
     */
    private static int REQUEST_CODE_PERSONAL = 1;
    /**
     * Used only for EnterpriseAuthPage; a RESULT_OK under it closes this page as well.
     */
    private static int REQUEST_CODE_ENTERPRISE = 2;
    /**
     * Selected reason tab, 1 for personal and 2 for enterprise; it stays 0 until a rejected status
     * or a tab click sets it. loadCertReason writes text only for a reply whose type equals it,
     * and the history page receives it as "type".
     */
    private int reasonType;
    String placeholder = "";

    /**
     * True when the launching Intent carried the AuthStatusRequest.innerAppKey flag; it is
     * forwarded to the auth screens and, when false, makes finish() go to login and log out.
     */
    boolean fromSignUp;

    /**
     * From "is_login"; together with the user's getAuthLogin() it decides whether the toolbar
     * shows the back button or the go-home action.
     */
    boolean isLogin;

    int userVerify; //	实名认证状态（1=审核通过，-1=未审核，0=未通过）
    int certStatus;//	0审核不通过1审核通过 -1未审核

    /**
     * Toolbar with a text action that logs a Skip click and then goes home; onCreate toggles its
     * visibility afterwards.
     */
    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("进入首页", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(AuthFailedPage.this, "Certificate", "Skip");
                goHome();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_failed_page);
        ButterKnife.bind(this);

        fromSignUp = getIntent().getBooleanExtra(AuthStatusRequest.innerAppKey, false);

        isLogin = getIntent().getBooleanExtra("is_login", false);

        // Both default to -1, the not-reviewed value, when the extra is absent, so neither switch
        // below then requests a reason.
        userVerify = getIntent().getIntExtra("user_verify", -1);
        certStatus = getIntent().getIntExtra("cert_status", -1);

        token = getIntent().getStringExtra("token");

        authStatus = getIntent().getIntExtra("auth_status", -1);

        Log.e("1111", "userVerify=" + userVerify + ",cert_status=" + certStatus);

        if (GlobalState.currentUser.getRole() == 1)
            setPageTitle("采购商认证");
        else
            setPageTitle("商户认证");

        TextToolbarAction system = (TextToolbarAction) getTitleBarConfig();
        // The go-home action replaces back only for a login launch where getAuthLogin() is 1;
        // every other case shows back and hides the action.
        if (isLogin) {
            if (GlobalState.currentUser.getAuthLogin() == 1) {
                system.setBackVisible(false);
                system.setActionVisible(true);
            } else {
                system.setBackVisible(true);
                system.setActionVisible(false);
            }
        } else {
            system.setBackVisible(true);
            system.setActionVisible(false);
        }

        servicePhone.setText("客服电话：" + GlobalState.currentUser.getService_tel());


        // Role 2 with personal_auth 0 hides the personal section; the same check is repeated after
        // the switches so it can also set the step images.
        if (GlobalState.currentUser.getRole() == 2 && GlobalState.currentUser.getPersonal_auth() == 0) {//没有开启个人认证入口
            layoutPersonal.setVisibility(View.GONE);
        } else {
            layoutPersonal.setVisibility(View.VISIBLE);
        }
        // If both userVerify and certStatus are 0, this switch and the next both run. The
        // enterprise tab, text and reasonType win because they are set last. Two reason requests
        // are sent, and the reason text shows only the response matching reasonType.
        switch (userVerify) {
            case 0://未通过
                personalAuth.setImageResource(R.drawable.personal_authentication_continue);//继续认证
                textFail.setText("实名认证审核不通过");
                personalReason.setVisibility(View.VISIBLE);
                updateReasonTabs(1);
                loadCertReason(1);
                reasonType = 1;
                break;
            case 1://	通过
                personalAuth.setImageResource(R.drawable.personal_authentication_look);//查看认证信息
                break;
            case -1://未审核
                personalAuth.setImageResource(R.drawable.personal_authentication);
                break;
            default:
                break;

        }

        switch (certStatus) {
            case 0://未通过
                enterAuth.setImageResource(R.drawable.enterprise_certification_continue);//继续认证
                textFail.setText("企业认证审核不通过");
                enterReason.setVisibility(View.VISIBLE);
                updateReasonTabs(2);
                loadCertReason(2);
                reasonType = 2;
                break;
            case 1://	通过
                enterAuth.setImageResource(R.drawable.enterprise_certification_look);//查看认证信息
                break;
            case -1://未审核
                enterAuth.setImageResource(R.drawable.enterprise_certification);
                break;
            default:
                break;
        }


        // Runs after the switches so that only imgThree stays visible, overriding the
        // imgOne/imgTwo choice made by updateReasonTabs.
        if (GlobalState.currentUser.getRole() == 2 && GlobalState.currentUser.getPersonal_auth() == 0) {//没有开启个人认证入口
            layoutPersonal.setVisibility(View.GONE);
            imgTwo.setVisibility(View.GONE);
            imgOne.setVisibility(View.GONE);
            imgThree.setVisibility(View.VISIBLE);
        }

        // Fetched on every create, although only startEnterpriseAuth uses the result.
        loadAuthOptions();

        adjustTextSizeForSmallScreen();
    }

    /**
     * Shows the loading dialog, posts an empty BaseRequest as JSON and stores the result in
     * authOption. A null body or a failure leaves authOption unchanged and shows a toast; a
     * failure is also reported through UploadErrRequest.
     */
    public void loadAuthOptions() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));

        BaseRequest request = new BaseRequest();

        Call<GetAuthOptionResp> call = App.webConfig.getAuthOptions(new Gson().toJson(request));
        call.enqueue(new Callback<GetAuthOptionResp>() {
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
                new UploadErrRequest(context, "User/get_auth_options", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * Single handler for every bound view; the view binding calls it through a debouncing
     * listener.
     */
    @OnClick({R.id.personal_auth, R.id.enter_auth, R.id.enter_reason, R.id.personal_reason, R.id.help_prepare, R.id.help_diff, R.id.service_phone, R.id.layout_reason})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack://返回
                onBackPressed();
                break;
            // Opens the history page for the selected type, which is 0 if no tab was ever chosen.
            case R.id.layout_reason://历史原因
                SystemUtils.logClickEvent(this, "Certificate", "HistoicalReason");
                Intent intent = new Intent(AuthFailedPage.this, HistoryReasonPage.class);
                intent.putExtra("type", reasonType);
                startActivity(intent);
                break;
            // The reply arrives asynchronously on a later main-thread turn, so reasonType is
            // already updated when loadCertReason's callback compares it.
            case R.id.enter_reason: //企业认证失败原因
                SystemUtils.logClickEvent(this, "Certificate", "ShowCause");
                updateReasonTabs(2);
                loadCertReason(2);
                reasonType = 2;
                break;
            case R.id.personal_reason://个人实名认证失败原因
                SystemUtils.logClickEvent(this, "Certificate", "ShowCause");
                updateReasonTabs(1);
                loadCertReason(1);
                reasonType = 1;
                break;
            case R.id.help_prepare://认证准备工作
                openWebPage(App.getWebList().getCertificationInformation());
                break;
            case R.id.help_diff://企业认证优势说明
                // Role 1 gets role=1 in the query and every other role gets role=2.
                if (GlobalState.currentUser.getRole() == 1)
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=1");
                else
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=2");
                break;
            case R.id.service_phone://客服电话
                PhoneUtils.callPhone(context, GlobalState.currentUser.getService_tel());
                break;
            // An approved real-name check goes straight to startAuthByRole; otherwise authStatus
            // decides between restarting real-name auth and asking whether to change the ID.
            case R.id.personal_auth://个人实名认证:State (-1=未审核；0=未通过；1=审核通过)
                if (userVerify == 1)//审核通过可以直接进入认证
                    startAuthByRole();
                else {
                    switch (authStatus) {
                        case -1://未审核
                        // -0 is the same int as 0, so this label covers the rejected status.
                        case -0://未通过
                            startPersonalRealNameAuth(true);
                            break;
                        default:
                            showChangeDialog(true);
                            break;
                    }
                }
                break;
            case R.id.enter_auth://企业认证
                // Enterprise auth always passes through either real-name auth or the change
                // dialog; only the dialog's keep branch opens EnterpriseAuthPage directly.
                switch (authStatus) {//实名认证状态值,State (-1=未审核；0=未通过；1=审核通过)
                    case -1://未审核;
                    case -0://未通过。都去实名验证
                        startPersonalRealNameAuth(false);
                        break;
                    default:
                        showChangeDialog(false);
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 实名通过之后，是否需要更换身份证弹框
     *
     * @param isPerson 是否是查看个人实名
     */
    private void showChangeDialog(final boolean isPerson) {
        IosDialog changeDialog = new IosDialog(this, 2, "您的身份证信息已通过，是否需要更换身份证信息");
        changeDialog.setRightButton("更换", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                dialog.dismiss();
                startPersonalRealNameAuth(isPerson);
            }
        });
        changeDialog.setLeftButton("不更换", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                dialog.dismiss();
                if (isPerson) {//查看个人实名
                    startAuthByRole();//直接跳转身份认证
                } else {//查看企业认证
                    startEnterpriseAuth();
                }
            }
        });
        changeDialog.show();
    }

    /**
     * 开始实名认证
     *
     * @param isPerson 是否是查看个人认证（用于标识 更换人脸后 下一步查看那个）
     */
    private void startPersonalRealNameAuth(boolean isPerson) {
        // Always started under the personal request code, whatever isPerson is, so any RESULT_OK
        // from it closes this page.
        Intent intent = new Intent(context, PersonalAuthRpBionlyPage.class);
        intent.putExtra("isPersonal", isPerson);
        startActivityForResult(intent, REQUEST_CODE_PERSONAL);
    }


    /**
     * Forwards the sign-up flag, the authOption loaded at create and an isFail marker; the result
     * returns under REQUEST_CODE_ENTERPRISE.
     */
    private void startEnterpriseAuth() {//开启企业认证
        Intent personItent = new Intent(context, EnterpriseAuthPage.class);
        personItent.putExtra(AuthStatusRequest.innerAppKey, fromSignUp);
        personItent.putExtra("type_option", authOption);
        personItent.putExtra("isFail", true);
        startActivityForResult(personItent, REQUEST_CODE_ENTERPRISE);
    }

    /**
     * An approved real-name check opens SupplyIdentityAuthPage and returns before the role switch.
     * So the switch is reached only from the dialog's keep branch with userVerify other than 1.
     * Roles 1 and 5 submit through AuthPersonalReq without opening a screen here, roles 2–4 open
     * PersonalAuthPage, and any other role does nothing.
     */
    private void startAuthByRole() {
        if (userVerify == 1) {//审核通过
            Intent intent = new Intent(AuthFailedPage.this, SupplyIdentityAuthPage.class);
            intent.putExtra(AuthStatusRequest.innerAppKey, fromSignUp);
            intent.putExtra("isFail", true);
            startActivityForResult(intent, REQUEST_CODE_PERSONAL);
            return;
        }
        switch (GlobalState.currentUser.getRole()) {
            case 1://采购商
            case 5:
                new AuthPersonalReq(context).submitPersonalAuth();
                break;
            case 2:
            case 3:
            case 4:
                Intent personItent = new Intent(context, PersonalAuthPage.class);
                personItent.putExtra(AuthStatusRequest.innerAppKey, fromSignUp);
                personItent.putExtra("isFail", true);
                startActivityForResult(personItent, REQUEST_CODE_PERSONAL);
                break;
            default:
                break;

        }
    }

    /**
     * 进入首页
     */
    private void goHome() {
        Intent intent = new Intent(context, HomePage.class);
        // CLEAR_TOP removes activities above an existing HomePage; super.finish() is called so the
        // overridden finish() does not send the user to login or log out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AuthFailedPage.super.finish();
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Every call to this method, when the page was not opened from sign-up, opens login and starts
     * a server logout before closing. goHome and onActivityResult call super.finish() to avoid
     * this.
     */
    @Override
    public void finish() {
        if (!fromSignUp) {
            Intent intent = new Intent(context, NewLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            logOutRemotely();
        }
        super.finish();
    }

    /**
     * Posts a logout built from BaseRequest(context). Only a body with STATUS_OK runs
     * GlobalState.logoutAndOpenLogin; other bodies toast the server message, and a failure toasts
     * and is reported. The callback can arrive after this page has already finished.
     */
    private void logOutRemotely() {
        Call<BaseResponse> call = App.webConfig.logOut(new Gson().toJson(new BaseRequest(context)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (null == response.body()) {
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
                new UploadErrRequest(context, "User/log_out", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    /**
     * Compares the default display size in pixels. Only when width is at most 540 and height at
     * most 960 are the three texts set to 12 sp; for example, 540x960 shrinks and 720x1280 does
     * not.
     */
    private void adjustTextSizeForSmallScreen() {

        Display display = getWindowManager().getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();

        // 小屏幕时缩小字号
        if (width < 541 && height < 961) {
            TextView textHint = (TextView) findViewById(R.id.textHint);
            textHint.setTextSize(12);

            TextView textWorkTime = (TextView) findViewById(R.id.textWorkTime);
            textWorkTime.setTextSize(12);

            TextView service_phone = (TextView) findViewById(R.id.service_phone);
            service_phone.setTextSize(12);
        }
    }


    /**
     * Requests the failure cause for type 1 (personal) or 2 (enterprise) for the current uid.
     * onCreate and quick tab clicks can leave two requests in flight, so the callback writes
     * reason only when type still equals reasonType. For example, tapping personal and then
     * enterprise drops the personal reply.
     */
    public void loadCertReason(final int type) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        final CertReasonParms request = new CertReasonParms(this, GlobalState.currentUser.getUid(), type);
        Call<GetCertReasonResp> call = App.webConfig.getCertReason(new Gson().toJson(request));

        call.enqueue(new Callback<GetCertReasonResp>() {
            @Override
            public void onResponse(Call<GetCertReasonResp> call, Response<GetCertReasonResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(AuthFailedPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                // Any non-OK status clears the reason text of the selected tab. STATUS_ERROR also
                // shows the message and logs the user out.
                if (status != AppConstants.STATUS_OK) {
                    if (status == AppConstants.STATUS_ERROR) {
                        Toast.makeText(AuthFailedPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        GlobalState.logout(AuthFailedPage.this);
                    }
                    if (type == reasonType)
                        reason.setText("");
                    return;
                }
                // Checked after the status branch, so a reply for the unselected tab can still
                // cause the logout above but never changes the text.
                if (type != reasonType)
                    return;
                // TextUtils.isEmpty also treats null as empty, so a missing cause clears the text
                // instead of printing it.
                if (!TextUtils.isEmpty(response.body().getResult().getFailCause()))
                    reason.setText("原因：\n" + response.body().getResult().getFailCause());
                else
                    reason.setText("");
            }

            @Override
            public void onFailure(Call<GetCertReasonResp> call, Throwable t) {
                Toast.makeText(AuthFailedPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(AuthFailedPage.this, "Certification/get_cert_reason", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Type 1 highlights the personal tab and shows imgTwo; any other value highlights enterprise
     * and shows imgOne. Both branches also set textFail, so calling it inside a switch case
     * rewrites that case's text with the same message.
     */
    private void updateReasonTabs(int type) {
        if (type == 1) {//个人，企业 1 ：个人；2：企业
            personalReason.setTextColor(getResources().getColor(R.color.look_reason));
            enterReason.setTextColor(getResources().getColor(R.color.black_light));
            imgTwo.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            textFail.setText("实名认证审核不通过");
        } else {
            enterReason.setTextColor(getResources().getColor(R.color.look_reason));
            personalReason.setTextColor(getResources().getColor(R.color.black_light));
            imgOne.setVisibility(View.VISIBLE);
            imgTwo.setVisibility(View.GONE);
            textFail.setText("企业认证审核不通过");
        }
    }

    /**
     * Both request codes close on RESULT_OK through super.finish(), which skips the login redirect
     * and logout in finish(); any other result keeps the page open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_PERSONAL == requestCode) {
            if (Activity.RESULT_OK == resultCode)//成功返回时关闭页面
                AuthFailedPage.super.finish();
        } else if (REQUEST_CODE_ENTERPRISE == requestCode) {
            if (Activity.RESULT_OK == resultCode)//成功返回时关闭页面
                AuthFailedPage.super.finish();
        }
    }
}
