/*
 * Lets the current user change their avatar, account name and company address, reading from and
 * writing back to GlobalState.currentUser. Every tap is refused with a toast for accounts with a
 * parent id above 0; otherwise it opens another page for a result. onActivityResult routes what
 * comes back: a new name goes to updateName, and an address result refreshes the label from
 * GlobalState. A picked image goes to cropping and then to an upload through ImageUploader, whose
 * onUploadSuccess callback passes the URL to updateAvatar. A successful server update is copied
 * into GlobalState and the views.
 */
package com.talvetec.tuanfu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ChangeAvatarParams;
import com.talvetec.tuanfu.data.params.ChangeNameParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.changeavaterresp.ChangeAvatarResp;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.UploadCallback;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditHeadAndName extends Page implements UploadCallback {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.img_name)
    ImageView imgName;
    @BindView(R.id.layout_company_address)
    LinearLayout layoutCompanyAddress;
    @BindView(R.id.text_company_address)
    TextView textCompanyAddress;

    /**
     * Request codes for the name editor and the address page. The image picker uses the literal 2
     * and cropping uses PictureActivityUtil.REQUEST_CROP, so a new code must avoid all four
     * values.
     */
    private static final int requestEditName = 3,requestModifyAddress = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_head_and_name_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("编辑头像与账号");
        // The portrait path is resolved against AppConstants.imageUrl, and the same drawable
        // serves as both the placeholder and the error image.
        ImageLoader.loadAllRounded(this, imgHead, UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
        textName.setText(GlobalState.currentUser.getName());
        // Province, city and address are joined with no separators, but only when the address part
        // is non-empty; otherwise a prompt text is shown.
        if(!TextUtils.isEmpty(GlobalState.currentUser.getAddress())) {
            textCompanyAddress.setText(
                    GlobalState.currentUser.getProvince()+
                    GlobalState.currentUser.getCity()+
                    GlobalState.currentUser.getAddress()
            );
        }else {
            textCompanyAddress.setText("请填写");
        }
    }

    @OnClick({R.id.img_head, R.id.layout_name, R.id.layout_company_address})
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                if(GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                }else {
                    Intent i = new Intent(this, MultipleImagePage.class);
                    // The count and max extras limit the picker to one image; its result returns
                    // under request code 2.
                    i.putExtra("count", 1);
                    i.putExtra("max", 1);
                    startActivityForResult(i, 2);
                }
                break;
            case R.id.layout_name:
                if(GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                }else {
                    // Certified users cannot rename, and the tap does nothing, with no toast.
                    if(GlobalState.currentUser.getCertStatus() != 1) {
                        Intent intent = new Intent(this, EditInfoPage.class);
                        intent.putExtra("title", "账户名");
                        intent.putExtra("data", GlobalState.currentUser.getName());
                        startActivityForResult(intent, requestEditName);
                    }
                }
                break;
            case R.id.layout_company_address:
                if(GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                }else {
                    // Certified users who already have an address cannot change it, and the tap is
                    // ignored; without an address they may still set one.
                    if (!(GlobalState.currentUser.getCertStatus() == 1 && !TextUtils.isEmpty(GlobalState.currentUser.getAddress()))) {
                        startActivityForResult(new Intent(this, ModifyAddressPage.class), requestModifyAddress);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Any result other than RESULT_OK is dropped here, so nothing below runs for a cancelled
        // pick or edit.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (reqCode) {
            case requestModifyAddress:
                textCompanyAddress.setText(GlobalState.currentUser.getDetailAddress());
                break;
            case requestEditName:
                // The new name is taken from the "data" extra of the EditInfoPage result and only
                // stored after the server accepts it.
                updateName(data.getStringExtra("data"));
                break;
            case 2:
                List<String> lst = data.getStringArrayListExtra("datalist");
                // Only the first picked path is used. It is put back into the same intent as
                // "filePath", and the crop size is set to 150 by 150 before cropping starts.
                if (lst != null && lst.size() > 0) {
                    data.putExtra("filePath", lst.get(0));
                    PictureActivityUtil.setCropSize(150, 150);
                    PictureActivityUtil.cropImage(this, data);
                }
                break;
            case PictureActivityUtil.REQUEST_CROP:
                // The cropped file is uploaded in the "User" category with this page as the
                // callback, which leads to onUploadSuccess.
                String cropFilePath = data.getStringExtra("cropFilePath");
                List<String> cropPaths = new ArrayList<>();
                cropPaths.add(cropFilePath);
                ImageUploader.create().uploadImageList(this, cropPaths, "User", this);
            default:
                break;
        }
    }

    private void updateName(final String name) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Sends the name through Retrofit asynchronously. A null body or non-OK status toasts and
        // stops, and STATUS_ERROR also logs out.
        Call<BaseResponse> call = App.webConfig.alterName(new Gson().toJson(new ChangeNameParams(this, name)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(EditHeadAndName.this);
                    }
                    return;
                }

                showToastText(response.body().getMsg());
                // The name is stored in GlobalState first, and the label is then read back from
                // it, so both always agree.
                GlobalState.currentUser.setName(name);
                textName.setText(GlobalState.currentUser.getName());
                // After a certified user's successful rename, the row is disabled and its edit
                // icon hidden, matching the tap rule above.
                if (GlobalState.currentUser.getCertStatus() == 1) {
                    layoutName.setEnabled(false);
                    imgName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest errRequest = new UploadErrRequest(EditHeadAndName.this, "User/alter_name", ThrowableUtil.toErrorString(throwable));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void updateAvatar(ChangeAvatarParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Same response handling as updateName, but success yields the server's stored portrait
        // path rather than reusing the uploaded URL.
        Call<ChangeAvatarResp> call = App.webConfig.alterIcon(new Gson().toJson(params));
        call.enqueue(new Callback<ChangeAvatarResp>() {
            @Override
            public void onResponse(Call<ChangeAvatarResp> call, Response<ChangeAvatarResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(EditHeadAndName.this);
                    }
                    return;
                }

                showToastText(response.body().getMsg());
                String portrait = response.body().getResult().getPortrait();
                if (!portrait.equals("")) {
                    // The new portrait goes into GlobalState before the image reloads from it, so
                    // the page and the global user match.
                    GlobalState.currentUser.setPortrait(portrait);
                    ImageLoader.loadAllRounded(EditHeadAndName.this, imgHead, UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
                }
            }

            @Override
            public void onFailure(Call<ChangeAvatarResp> call, Throwable throwable) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest errRequest = new UploadErrRequest(EditHeadAndName.this, "User/alter_icon", ThrowableUtil.toErrorString(throwable));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override public void onUploadSuccess(final String url) {
        // updateAvatar shows a dialog and starts a request, so it is posted to the UI thread with
        // runOnUiThread whatever thread delivers the upload result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAvatar(new ChangeAvatarParams(EditHeadAndName.this, url));
            }
        });
    }

    @Override public void onUploadError(PutObjectRequest request, ClientException clientErr, ServiceException serviceErr) {
    }

    @Override public void onUploadFailed() {
    }
}
