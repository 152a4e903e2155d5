/*
 * Shows the under-review screen after a real-name or company certification is submitted. It is
 * driven by three boolean extras read in onCreate: the register-flow flag, is_login and is_name.
 * onCreate picks the title from the user's role, the review text from is_name and which toolbar
 * control shows. It then loads the service number from an app-private file before putting it on
 * screen. The help labels open WebViewActivity pages and the phone label dials the loaded number.
 * Leaving outside the register flow sends an asynchronous logout whose success is handled by
 * GlobalState.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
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
 * Shown after a real-name or company certification has been submitted. Every way out except the
 * home action goes through finish(), which outside the register flow returns to login and logs out.
 */
public class AuthingPage extends Page {

    @BindView(R.id.help_prepare)
    TextView helpPrepare;
    @BindView(R.id.help_diff)
    TextView helpDiff;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.text_audit)
    TextView text_audit;

    /**
     * Default shown and dialled when the app-private file "tel" cannot be read; readFile
     * overwrites it with the file's trimmed contents.
     */
    String servicePhoneNumber = "400-555-0100";
    String pendingText = "";
    boolean isRealName = false;
    /**
     * Read from the AuthStatusRequest.innerAppKey extra; a missing extra means false, so finish()
     * will start login and log out.
     */
    boolean fromRegister;
    boolean isLogin;

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("进入首页", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(AuthingPage.this,"Certificate","Skip");
                // openHomePage closes the page without the overridden finish(), so it does not
                // start the login screen or send a logout.
                openHomePage();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authing_page);
        ButterKnife.bind(this);

        fromRegister = getIntent().getBooleanExtra(AuthStatusRequest.innerAppKey, false);
        isLogin = getIntent().getBooleanExtra("is_login", false);
        isRealName = getIntent().getBooleanExtra("is_name", false);
        // Role 1 gets the purchaser title; every other role value gets the merchant title.
        if (GlobalState.currentUser.getRole() == 1) {
            setPageTitle("采购商认证");
        } else {
            setPageTitle("商户认证");
        }
        TextToolbarAction textAction = (TextToolbarAction) getTitleBarConfig();
        // Only is_login true with authLogin 1 hides back and shows the home action. For example,
        // is_login true with authLogin 0, or is_login false, shows back and hides the action.
        if (isLogin) {
            if (GlobalState.currentUser.getAuthLogin() == 1) {
                textAction.setBackVisible(false);
                textAction.setActionVisible(true);
            } else {
                textAction.setBackVisible(true);
                textAction.setActionVisible(false);
            }
        } else {
            textAction.setBackVisible(true);
            textAction.setActionVisible(false);
        }
        if (isRealName) {
            text_audit.setText("实名认证正在审核中");

        } else {
            text_audit.setText("企业认证正在审核中");
        }
        adjustTextSizeForSmallScreen();
        // Runs before the label is set, so the label and the number dialled in onClick both use
        // the file's value when there is one.
        readFile("tel");
        servicePhone.setText("客服电话：" + servicePhoneNumber);
    }


    @OnClick({R.id.help_prepare, R.id.help_diff, R.id.service_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_prepare:
                //跳转到web页面
                openWebPage(App.getWebList().getCertificationInformation());
                break;
            case R.id.help_diff:
                // Role 1 appends role=1 to the advantage page address; any other role gets role=2.
                if(GlobalState.currentUser.getRole()==1){
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=1");
                }else {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=2");
                }

                break;
            case R.id.service_phone:
                PhoneUtils.callPhone(context, servicePhoneNumber);
                break;
            default:
                break;
        }
    }


    private void openHomePage() {
        Intent homePageIntent = new Intent(context, HomePage.class);
        // CLEAR_TOP finishes any activities stacked above an existing HomePage instance in its
        // task.
        homePageIntent.setFlags(Intent
                .FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homePageIntent);
        super.finish();
    }

    // 非注册流程进入时，返回登录页并退出登录
    @Override
    public void finish() {
        // Back presses and the system pass through here. A register-flow exit
        // just closes the page.
        if (!fromRegister) {
            // Started before logOut, so the login screen opens whether or not the logout request
            // succeeds.
            Intent regIntent = new Intent(context, NewLoginActivity.class);
            //清楚之前所有页面
            regIntent.setFlags(Intent
                    .FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(regIntent);
            logOut();
        }
        super.finish();
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void logOut() {
        BaseRequest logoutRequest = new BaseRequest(context);

        // Runs asynchronously; the callbacks may arrive after this page is gone, because finish()
        // closes it right after calling logOut.
        Call<BaseResponse> call = App.webConfig.logOut(new Gson().toJson(logoutRequest));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body or a non-OK status only shows a toast; local login state is cleared
                // only on STATUS_OK through GlobalState.logoutAndOpenLogin.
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
                // Failures are reported by building an UploadErrRequest tagged with the endpoint
                // path and the stack trace.
                new UploadErrRequest(context, "User/log_out", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    private void adjustTextSizeForSmallScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        int dwidth = display.getWidth();
        int dheight = display.getHeight();
        // Both pixel dimensions must be small. A 540x960 display qualifies and 540x1280 does not;
        // when it qualifies, the three labels drop to 12 sp.
        if (dwidth < 541 && dheight < 961) {
            TextView textHint = (TextView) findViewById(R.id.textHint);
            textHint.setTextSize(12);
            TextView workTime = (TextView) findViewById(R.id.textWorkTime);
            workTime.setTextSize(12);
            TextView servicePhone = (TextView) findViewById(R.id.service_phone);
            servicePhone.setTextSize(12);
        }
    }

    private String readFile(String file) {
        try {
            // Opens a file in the app's private storage; a missing file throws
            // FileNotFoundException and leaves the default number in place.
            FileInputStream in = openFileInput(file);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len;
            // Copies in 1024-byte chunks until read returns -1, so a file of any length is read
            // whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            // The bytes are decoded with the platform default charset, and trim drops surrounding
            // whitespace such as a trailing newline.
            servicePhoneNumber = out.toString().trim();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return servicePhoneNumber;
    }
}
