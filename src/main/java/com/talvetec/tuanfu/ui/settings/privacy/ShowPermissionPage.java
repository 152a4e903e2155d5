/*
 * Settings screen listing three permission groups and the personalized-recommendation switch. Each
 * group row is paired by index with a permission array; refreshPermissionStates marks a row
 * allowed only when every permission in its array is granted, and runs again on every resume so
 * changes made in the system settings page show up. Tapping a group row opens this app's details
 * page in system settings. The recommendation row reads its state from the server, asks for
 * confirmation, and sends the new state back, with 0 meaning on and 1 meaning off.
 */
package com.talvetec.tuanfu.ui.settings.privacy;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SwitchPushStatusParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getsettinginforesp.getSettingInfoResp;
import com.talvetec.tuanfu.data.response.swtichpushstatus.SwtichPushStatusResp;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowPermissionPage extends Page {

    private static final int REQUEST_CODE = 1000;

    @BindView(R.id.tv_record)
    AppCompatTextView tvRecord;
    @BindView(R.id.tv_album)
    AppCompatTextView tvAlbum;
    @BindView(R.id.tv_camera)
    AppCompatTextView tvCamera;
    @BindView(R.id.tv_notifi)
    AppCompatTextView tvNotifi;

    /**
     * Must stay in the same order as permissionViews: index i pairs a permission array with its
     * row.
     */
    List<String[]> permissionList = new ArrayList<>();
    List<AppCompatTextView> permissionViews = new ArrayList<>();
    /**
     * Names used only for event logging. Row i logs entry i + 1, since "Contacts" has no row.
     */
    String[] permissionNames = {
            "Contacts",
            "Record_Audio",
            "Read_Storage",
            "Camera",
            "Location"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("系统权限调整");
        // ButterKnife.bind runs here, after setContentView in onCreate, so the rows exist before
        // the listeners below are attached.
        ButterKnife.bind(this);

        // Three groups are checked; the notification row is handled separately through the server.
        permissionList.add(PermissionHelper.audioStoragePermissions);
        permissionList.add(PermissionHelper.storagePermissions);
        permissionList.add(PermissionHelper.cameraStoragePermissions);

        permissionViews.add(tvRecord);
        permissionViews.add(tvAlbum);
        permissionViews.add(tvCamera);

        for (int i=0;i<permissionViews.size();i++) {
            final int index = i;
            permissionViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAppSettings();

                    // Example: tapping tvCamera (i = 2) logs "Camera".
                    SystemUtils.logEventWithName(ShowPermissionPage.this, "Setting", permissionNames[index + 1], "Click");
                }
            });
        }

        refreshPermissionStates();

        bindNotificationSwitch();
        loadPushSettings();

    }

    private void bindNotificationSwitch() {
        tvNotifi.setOnClickListener(v -> onNotificationClick(v));
    }

    private void onNotificationClick(View v) {
        SystemUtils.logEventWithName(this, "Setting", "Notification", "Click");
        // The row's current label decides the direction: "已允许" asks whether to turn
        // recommendations off, any other label asks whether to turn them on.
        if (this.tvNotifi.getText().equals("已允许")) {
            IosDialog iosDialog = new IosDialog(this, 2, "确定要关闭个性化推荐吗？");
            iosDialog.setRightListener((dialog, view) -> onDisableConfirm(dialog, view));
            iosDialog.show();
        } else {
            IosDialog iosDialog = new IosDialog(this, 2, "确定要打开个性化推荐吗？");
            iosDialog.setRightListener((dialog, view) -> onEnableConfirm(dialog, view));
            iosDialog.show();
        }
    }

    private void onDisableConfirm(IosDialog iosDialog, View view) {
        iosDialog.dismiss();

        // 1 asks the server to turn recommendations off, matching the push status of 1 read as off
        // in switchPushStatus.
        switchPushStatus(1);
    }

    private void onEnableConfirm(IosDialog iosDialog, View view) {
        iosDialog.dismiss();

        switchPushStatus(0);
    }

    private void loadPushSettings() {
        // The loading dialog is dismissed on every outcome, including a null body and a network
        // failure.
        LoadingDialog.showDialog(ShowPermissionPage.this, getResources().getString(R.string.loading));
        App.webConfig.getSettingInfo(new Gson().toJson(new BaseRequest(ShowPermissionPage.this))).enqueue(new Callback<getSettingInfoResp>() {
            @Override
            public void onResponse(Call<getSettingInfoResp> call, Response<getSettingInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.SUCCESS) {
                    // An isset_push of 0 means recommendations are on, so the row shows "已允许"; any
                    // other value shows "去设置".
                    int pushStatus = response.body().getResult().getData().getIsset_push();
                    updateStateText(tvNotifi, pushStatus == 0);
                } else {
                    // Any non-success status shows the server message; an expired login also logs
                    // the user out.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(ShowPermissionPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<getSettingInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ShowPermissionPage.this, "User/get_setting_info", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * The status argument is sent as given in SwitchPushStatusParams; the loading dialog covers
     * the request until any outcome.
     */
    private void switchPushStatus(int status) {
        LoadingDialog.showDialog(ShowPermissionPage.this, getResources().getString(R.string.loading));
        App.webConfig.switchPushStatus(new Gson().toJson(new SwitchPushStatusParams(status))).enqueue(new Callback<SwtichPushStatusResp>() {
            @Override
            public void onResponse(Call<SwtichPushStatusResp> call, Response<SwtichPushStatusResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int tmpStatus = response.body().getStatus();
                if (tmpStatus == AppConstants.SUCCESS) {
                    // The reply's push_status, not the requested value, drives the result: 1 reads
                    // as closed in the toast and any other value as open, while only 0 marks the
                    // row allowed.
                    int pushStatus = response.body().getResult().getPush_status();
                    showToastText(pushStatus == 1 ? "已关闭" : "已打开");
                    updateStateText(tvNotifi, pushStatus == 0);
                } else {
                    showToastText(response.body().getMsg());
                    if (tmpStatus == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(ShowPermissionPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<SwtichPushStatusResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ShowPermissionPage.this, "Other/switch_push_status", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void refreshPermissionStates() {
        for (int i=0;i<permissionList.size();i++) {
            String[] permissions = permissionList.get(i);
            if (PermissionHelper.create(this).hasAllPermissions(permissions)) {

                updateStateText(permissionViews.get(i), true);
            } else {
                updateStateText(permissionViews.get(i), false);
            }

        }

    }

    private void openAppSettings() {
        //跳转到应用详情页
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above open the app details screen by action and package URI; the other branch
        // names the older settings component and passes the package name as an extra. Since
        // SDK_INT is either at least 9 or at most 8, exactly one branch runs.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    getPackageName());
        }
        startActivity(intent);
    }

    private void updateStateText(AppCompatTextView view, boolean enabled) {
        // Allowed rows read "已允许" in the light black color and others read "去设置" in the primary
        // color; onNotificationClick compares against this exact text, so changing the label
        // changes that branch.
        view.setText(enabled ? "已允许" : "去设置");
        view.setTextColor(ContextCompat.getColor(this, enabled ? R.color.text_black_light : R.color.colorPrimary));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up grants changed in the system settings page on return.
        refreshPermissionStates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any activity result also triggers a refresh of the row states.
        refreshPermissionStates();

    }
}
