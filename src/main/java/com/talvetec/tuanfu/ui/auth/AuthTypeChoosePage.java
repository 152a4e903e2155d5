/*
 * Lets a signed-in user choose personal or enterprise certification and sends each choice to the
 * matching flow. onCreate reads the launch extras, sets the title and toolbar from
 * GlobalState.currentUser, starts a background fetch of the auth options that startEnterpriseAuth
 * later forwards, and loads the service phone from a private file. onClick branches on authStatus:
 * -1 or 0 needs the agreement box checked and opens the RP page, while any other status first asks
 * in a dialog whether to change identity. A child page that returns RESULT_OK to either request
 * code closes this page.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talvetec.tuanfu.data.request.AuthPersonalReq;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人 企业 认证
 * 选择认证类型的视图
 */
public class AuthTypeChoosePage extends Page {

    @BindView(R.id.enter_auth)
    ImageView enterAuth;
    @BindView(R.id.personal_auth)
    ImageView personalAuth;
    @BindView(R.id.help_prepare)
    TextView helpPrepare;
    @BindView(R.id.help_diff)
    TextView helpDiff;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.layout_identity)
    LinearLayout layoutIdentity;
    /**
     * Request codes for startActivityForResult; onActivityResult compares the returned code
     * against them, so the two values must stay different.
     */
    private static int REQUEST_PERSONAL_AUTH = 1;
    private static int REQUEST_ENTERPRISE_AUTH = 2;
    @BindView(R.id.check_box_agree)
    CheckBox check_box_agree;
    @BindView(R.id.tv_auth_protocol)
    TextView tv_auth_protocol;

    String readBuffer = "";
    /**
     * Shown and dialed only when the private file "tel" can't be read; readFileContent replaces it
     * with the file's trimmed text.
     */
    String servicePhoneNumber = "400-000-0000";

    /**
     * fromLogin comes from the innerAppKey extra, decides in onBackPressed whether leaving also
     * logs out, and is forwarded to the enterprise and personal data pages.
     */
    boolean fromLogin;
    boolean isLogin;
    public static final String TYPE_OPTION = "type_option";
    /**
     * Set in the background by loadAuthOptions; it stays null until a response with a body
     * arrives, and it is passed to EnterpriseAuthPage as it stands then.
     */
    Result authOption;
    /**
     * The int extras fall back to -1 when absent. userVerify 1 changes the personal button image
     * and its route, and certStatus -1 picks the plain enterprise image.
     */
    int userVerify;
    int certStatus;
    private String token;
    /**
     * -1 or 0 means the user has not passed yet and goes to the RP page after the agreement check;
     * any other value goes through showChangeIdentityDialog.
     */
    private int authStatus;

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("进入首页", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(AuthTypeChoosePage.this, "Certificate", "Skip");
                goToHome();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_type_choose_page);
        ButterKnife.bind(this);

        // A missing extra gives false for the two flags and -1 for the ints, so -1 means the
        // caller passed no status.
        fromLogin = getIntent().getBooleanExtra(AuthStatusRequest.innerAppKey, false);
        isLogin = getIntent().getBooleanExtra("is_login", false);
        userVerify = getIntent().getIntExtra("user_verify", -1);
        certStatus = getIntent().getIntExtra("cert_status", -1);
        token = getIntent().getStringExtra("token");
        authStatus = getIntent().getIntExtra("auth_status", -1);

        //身份认证标题展示
        if (GlobalState.currentUser != null) {
            if (GlobalState.currentUser.getRole() == 1) { //采购商
                setPageTitle("采购商认证");
            } else {
                setPageTitle("商户认证");
            }


            //根据登录状态切换标题栏按钮
            TextToolbarAction textToolbarAction = (TextToolbarAction) getTitleBarConfig();
            // The cast above holds only while createPresenter returns a TextToolbarAction.
            // Skipping to the home page is offered only after a login whose getAuthLogin() is 1.
            // The action shows only in that case.
            if (isLogin) {
                if (GlobalState.currentUser.getAuthLogin() == 1) {
                    textToolbarAction.setActionVisible(true);
                    textToolbarAction.setActionVisible(true);
                } else {
                    textToolbarAction.setActionVisible(false);
                    textToolbarAction.setActionVisible(false);
                }
            } else {
                textToolbarAction.setActionVisible(false);
                textToolbarAction.setActionVisible(false);
            }
            // Hides the personal button only for role 2 when getPersonal_auth() is 0; every other
            // role or value keeps it visible. Like the title, this runs only when a user is set.
            personalAuth.setVisibility(GlobalState.currentUser.getRole() == 2 && GlobalState.currentUser.getPersonal_auth() == 0 ? View.GONE : View.VISIBLE);
        }

        // userVerify -1 sets the plain personal image and 1 sets the "look" image; any other value
        // keeps the image from the layout.
        if (userVerify != -1) {
            if (userVerify == 1) {
                personalAuth.setImageResource(R.drawable.personal_authentication_look);
            }
        } else
            personalAuth.setImageResource(R.drawable.personal_authentication);
        if (certStatus == -1) {
            enterAuth.setImageResource(R.drawable.enterprise_certification);
        }

        // The request finishes later, so authOption can still be null if the user reaches
        // startEnterpriseAuth before the response arrives.
        loadAuthOptions();
        // This must run before the setText below because it replaces servicePhoneNumber in place;
        // its return value is not used.
        readFileContent("tel");
        servicePhone.setText("客服电话：" + servicePhoneNumber);
        adjustTextSizeForSmallScreen();
    }

    /**
     * One handler serves the six views bound in the ViewBinding and dispatches on the view ID.
     */
    @OnClick({R.id.service_phone, R.id.help_prepare, R.id.help_diff, R.id.enter_auth, R.id.personal_auth, R.id.tv_auth_protocol})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_phone:
                PhoneUtils.callPhone(this.context, servicePhoneNumber);
                break;
            case R.id.help_prepare:
                openWebPage(App.getWebList().getCertificationInformation());
                break;
            case R.id.help_diff:
                if (GlobalState.currentUser != null && GlobalState.currentUser.getRole() == 1) {
                    // The role query tells the page which side to explain: role=1 for role 1, and
                    // role=2 for any other role or when no user is set.
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=1");
                } else {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=2");
                }
                break;
            case R.id.enter_auth:
                // Enterprise tap. If the user has not passed yet (-1 or 0), the rules box must be
                // checked and the RP page opens with isPersonal false; otherwise the
                // change-identity dialog is shown.
                if (authStatus == -1 || authStatus == 0) {
                    if (!check_box_agree.isChecked()) {
                        showToastText("请阅读并同意《示例平台认证服务规则》");
                        return;
                    }
                    startPersonalAuthRp(false);
                } else {
                    showChangeIdentityDialog(false);
                }
                break;
            case R.id.personal_auth:
                // userVerify 1 skips both the agreement check and the dialog and goes straight to
                // SupplyIdentityAuthPage through startPersonalAuth.
                if (userVerify == 1) {
                    startPersonalAuth();
                } else {
                    if (authStatus == -1 || authStatus == 0) {
                        if (!check_box_agree.isChecked()) {
                            showToastText("请阅读并同意《示例平台认证服务规则》");
                            return;
                        }
                        startPersonalAuthRp(true);
                    } else {
                        showChangeIdentityDialog(true);
                    }
                }
                break;
            case R.id.tv_auth_protocol:
                Intent intent = new Intent(this.context, WebViewActivity.class);
                intent.putExtra("url", "https://mobile.example/page/payAuth.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 已经在一个身份下认证通过时， 确认弹窗
     *
     * @param isPersonal 是否为个人认证
     */
    private void showChangeIdentityDialog(final boolean isPersonal) {
        //身份信息已通过，是否需要更换身份信息
        IosDialog dialog = new IosDialog(this, 2,
                "您的身份证信息已通过，是否需要更换身份证信息");
        // "Change" runs the RP verification again. "Keep" continues to the personal or enterprise
        // data page with the identity already passed.
        dialog.setRightButton("更换", (confirmDialog, view) -> onChangeIdentityConfirmed(isPersonal, confirmDialog, view));
        dialog.setLeftButton("不更换", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                dialog.dismiss();
                if (isPersonal) startPersonalAuth();
                else startEnterpriseAuth();
            }
        });
        dialog.show();
    }

    /**
     * Listener for the Change button: it dismisses the dialog, then opens the same RP page that a
     * user who has not passed gets.
     */
    private void onChangeIdentityConfirmed(boolean isPersonal, IosDialog dialog, View view) {
        dialog.dismiss();
        startPersonalAuthRp(isPersonal);
    }

    /**
     * Personal and enterprise both start at PersonalAuthRpBionlyPage, and the isPersonal extra
     * tells it which one. Both use REQUEST_PERSONAL_AUTH, so a RESULT_OK from it closes this page
     * in either case.
     */
    private void startPersonalAuthRp(boolean isPersonal) {
        Intent intent = new Intent(context, PersonalAuthRpBionlyPage.class);
        intent.putExtra("isPersonal", isPersonal);
        startActivityForResult(intent, REQUEST_PERSONAL_AUTH);
    }

    /**
     * Reached only from the dialog's keep button. The result comes back under
     * REQUEST_ENTERPRISE_AUTH.
     */
    private void startEnterpriseAuth() {
        Intent intent = new Intent(this.context, EnterpriseAuthPage.class);
        intent.putExtra(TYPE_OPTION, authOption);
        intent.putExtra("is_login", isLogin);
        intent.putExtra(AuthStatusRequest.innerAppKey, fromLogin);
        startActivityForResult(intent, REQUEST_ENTERPRISE_AUTH);
    }

    /**
     * userVerify 1 opens SupplyIdentityAuthPage for any role. Otherwise roles 1 and 5 submit
     * through AuthPersonalReq without leaving this page, roles 2 to 4 open PersonalAuthPage, and
     * any other role does nothing. The role is read from GlobalState.currentUser without a null
     * check, so a signed-in user is needed.
     */
    private void startPersonalAuth() {
        Intent intent;
        if (userVerify == 1) {
            intent = new Intent(this, SupplyIdentityAuthPage.class);
            intent.putExtra("is_login", isLogin);
            intent.putExtra(AuthStatusRequest.innerAppKey, fromLogin);
            startActivityForResult(intent, REQUEST_PERSONAL_AUTH);
        } else {
            switch (GlobalState.currentUser.getRole()) {
                case 1:
                case 5:
                    //直接提交，不跳转个人认证页面填资料
                    new AuthPersonalReq(context).submitPersonalAuth();
                    break;
                case 2:
                case 3:
                case 4:
                    intent = new Intent(this, PersonalAuthPage.class);
                    intent.putExtra("is_login", isLogin);
                    intent.putExtra(AuthStatusRequest.innerAppKey, fromLogin);
                    startActivityForResult(intent, REQUEST_PERSONAL_AUTH);
                    break;
            }
        }
    }

    /**
     * Reads the app-private file in 1024-byte chunks until read returns -1 and stores the trimmed
     * text as the service number. If the file is missing or reading fails, the current number is
     * kept and returned.
     */
    private String readFileContent(String fileName) {
        try {
            //建立文件输入流
            FileInputStream inputStream = openFileInput(fileName);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream collectBuffer = new ByteArrayOutputStream();
            int len;
            while ((len = inputStream.read(buffer)) != -1)
                collectBuffer.write(buffer, 0, len);
            collectBuffer.close();
            inputStream.close();
            servicePhoneNumber = collectBuffer.toString().trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return servicePhoneNumber;
    }

    /**
     * CLEAR_TOP with NEW_TASK brings HomePage forward and clears the activities above it; finish
     * also removes this page.
     */
    private void goToHome() {
        Intent intent = new Intent(this.context, HomePage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(this.context, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Outside the login flow, going back opens NewLoginActivity and sends a logout request. In
     * both cases this page finishes.
     */
    @Override
    public void onBackPressed() {
        if (!fromLogin) {
            Intent intent = new Intent(this.context, NewLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            logout();
        }
        finish();
    }

    /**
     * Sends an empty BaseRequest as JSON. The loading dialog is dismissed on success and on
     * failure, and a failure is also reported through UploadErrRequest under the endpoint name.
     */
    public void loadAuthOptions() {
        LoadingDialog.showDialog(this.context, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        String json = gson.toJson(new BaseRequest());
        Call<GetAuthOptionResp> call = App.webConfig.getAuthOptions(json);
        call.enqueue(new Callback<GetAuthOptionResp>() {
            @Override
            public void onResponse(Call<GetAuthOptionResp> call, Response<GetAuthOptionResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    authOption = response.body().getResult();
                }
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
     * Only STATUS_OK clears the session through GlobalState.logoutAndOpenLogin; any other status
     * shows the server message, and a null body shows a generic toast.
     */
    private void logout() {
        Gson gson = new Gson();
        String json = gson.toJson(new BaseRequest(context));
        Call<BaseResponse> call = App.webConfig.logOut(json);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    if (response.body().getStatus() != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                    } else {
                        GlobalState.logoutAndOpenLogin(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "User/log_out", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    //使textview自适应屏幕大小，在小屏幕手机上缩小字体大小，以塞得下全部的文字
    //获取屏幕大小
    private void adjustTextSizeForSmallScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        int dis_width = display.getWidth();
        int dis_height = display.getHeight();


        // Compares raw pixel size, and both bounds must hold. For example, 540x960 shrinks the
        // three texts to 12sp, while 540x1280 or 720x960 keeps the layout sizes.
        if (dis_width < 541 && dis_height < 961) { //代表540*960分辨率及以下的小屏幕手机
            TextView textView = findViewById(R.id.textHint);
            textView.setTextSize(12);
            TextView workTimeView = findViewById(R.id.textWorkTime);
            workTimeView.setTextSize(12);
            TextView servicePhoneView = findViewById(R.id.service_phone);
            servicePhoneView.setTextSize(12);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code closes this page only on RESULT_OK. A cancelled child page leaves the
        // user here to choose again.
        if (REQUEST_PERSONAL_AUTH == requestCode) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (REQUEST_ENTERPRISE_AUTH == requestCode) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
