/*
 * Shows the confirmation step of a QR-code login and either confirms or cancels it on the server
 * using the secret key passed in the launching Intent. The page starts in an "expired" state if
 * the Intent says so; otherwise a Handler timer switches it to that state after three minutes. The
 * isExpired flag decides what the main button does: confirm through alterScanKey while it is
 * false, or reopen the camera scanner once it is true. Both server calls send the key as
 * QrCodeParams JSON, and a STATUS_ERROR reply also logs the user out.
 */
package com.talvetec.tuanfu.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.QrCodeParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.qrcode.activity.CaptureActivity;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginByQrCodePage extends Page {
    /**
     * Intent extra keys the caller must use: EXTRA_SECRET_KEY supplies the key for both server
     * calls, and a true EXTRA_IS_EXPIRED opens the page already in the expired state.
     */
    public static final String EXTRA_SECRET_KEY = "secret_key";
    public static final String EXTRA_IS_EXPIRED = "is_expired";
    public static final String EXTRA_MSG = "msg";

    @BindView(R.id.secure_tip)
    TextView secureTip;
    @BindView(R.id.login_bt)
    TextView loginBt;
    @BindView(R.id.cancel_login)
    TextView cancelLogin;

    /**
     * Set from the Intent, by the timer, or by a non-OK confirm reply, and never set back to
     * false, so once the page has expired it can only rescan.
     */
    boolean isExpired;
    /**
     * Null when the extra is absent, and passed as is into QrCodeParams.
     */
    String secretKey;

    /**
     * Built while the activity is constructed on the main thread, so expiredRunnable runs there
     * and may change views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_qr_code_page);
        // Must come after setContentView so the bound views exist before showExpiredState can run
        // below.
        ButterKnife.bind(this);

        setTitle("扫码登录");

        isExpired = getIntent().getBooleanExtra(EXTRA_IS_EXPIRED, false);
        secretKey = getIntent().getStringExtra(EXTRA_SECRET_KEY);
        getIntent().getStringExtra(EXTRA_MSG);

        // When the page is already expired no timer is posted, so the removeCallbacks in onDestroy
        // has nothing to remove.
        if (isExpired) {
            showExpiredState();
        } else {
            // the confirmation expires after three minutes
            handler.postDelayed(expiredRunnable, 180_000);
        }
    }

    /**
     * Fires once after the delay; removeCallbacks(this) also drops any other pending post of the
     * same runnable.
     */
    Runnable expiredRunnable = new Runnable() {
        @Override
        public void run() {
            showExpiredState();
            handler.removeCallbacks(this);
        }
    };

    /**
     * Puts the page in the expired state; confirmQrLogin's non-OK branch repeats the same four
     * view changes, so text or colour edits belong in both places.
     */
    private void showExpiredState() {
        secureTip.setText("登录确认已失效，请重新扫描登录");
        secureTip.setTextColor(getResources().getColor(R.color.colorPrimary));
        // INVISIBLE keeps the cancel button's layout space, so the other views do not shift.
        cancelLogin.setVisibility(View.INVISIBLE);
        loginBt.setText("重新登录");
        isExpired = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout from changing the views of an activity that is already
        // destroyed.
        handler.removeCallbacks(expiredRunnable);
    }

    @Override
    @OnClick({R.id.login_bt, R.id.cancel_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_login:
                cancelQrLogin();
                break;
            case R.id.login_bt:
                // Expired: leave for the scanner; not expired: confirm this key.
                if (isExpired) {
                    if (PermissionHelper.create(this).hasAllPermissions(PermissionHelper.cameraPermissions)) {
                        startActivity(new Intent(context, CaptureActivity.class));
                        // Finishing keeps Back from returning to this stale confirmation after a
                        // new scan.
                        finish();
                    } else {
                        // Without camera permission, asks for it with a rationale; only the
                        // listener's onStart opens the scanner, and onStop is empty, so that path
                        // leaves this page open and expired.
                        PermissionHelper.requestPermissionsWithRationale(context,
                                "示例应用想访问您的拍摄照片和录制视频的权限，便于使用扫一扫的功能",
                                PermissionHelper.cameraPermissions, "com.hx.sobu.is_request_camera_permisson", new OnStateListener() {
                                    @Override
                                    public void onStart() {
                                        Intent intent = new Intent(context, CaptureActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onStop() {

                                    }
                                });
                    }
                } else {
                    confirmQrLogin();
                }
                break;
        }
    }

    private void cancelQrLogin() {
        // Cancelling sends the same JSON body as confirming, but to resetScanKey.
        QrCodeParams qrCodeParams = new QrCodeParams(secretKey);
        Gson gson = new Gson();
        String json_string = gson.toJson(qrCodeParams);
        App.webConfig.resetScanKey(json_string).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit leaves body() null for non-2xx replies, so those end with a toast and
                // the page stays open.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                switch (status) {
                    case AppConstants.STATUS_OK:
                        // A successful cancel just closes the page, with no toast.
                        finish();
                        break;
                    default:
                        showToastText(response.body().getMsg());
                        // A STATUS_ERROR result shows the server message and also calls
                        // GlobalState.logout.
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // On a network or parsing failure, shows a generic toast and passes the endpoint
                // name and throwable text to UploadErrRequest; the page stays open, so the user
                // can tap cancel again.
                new UploadErrRequest(context, "Other/reset_scan_key", ThrowableUtil.describe(t));
            }
        });
    }

    private void confirmQrLogin() {
        QrCodeParams qrCodeParams = new QrCodeParams(secretKey);
        Gson gson = new Gson();
        String json_string = gson.toJson(qrCodeParams);
        App.webConfig.alterScanKey(json_string).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                switch (status) {
                    case AppConstants.STATUS_OK:
                        // On success the server's message is shown before the page closes.
                        showToastText(response.body().getMsg());
                        finish();
                        break;
                    default:
                        // Any non-OK status switches the page to expired, so the next tap rescans
                        // instead of resending the same key; a pending timer later reapplies the
                        // same state.
                        showToastText(response.body().getMsg());
                        // 显示二维码过期提示UI
                        isExpired = true;
                        secureTip.setText("登录确认已失效，请重新扫描登录");
                        secureTip.setTextColor(getResources().getColor(R.color.colorPrimary));
                        cancelLogin.setVisibility(View.INVISIBLE);
                        loginBt.setText("重新登录");
                        // STATUS_ERROR additionally logs the user out, on top of the expired UI.
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failure leaves isExpired false, so tapping login_bt retries the confirmation
                // with the same key.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Other/alter_scan_key", ThrowableUtil.describe(t));
            }
        });
    }
}
