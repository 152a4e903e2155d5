package com.talvetec.tuanfu.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AliAuthTokenParams;
import com.talvetec.tuanfu.data.response.aliauthtokenresp.AliAuthTokenResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Real-name face verification ("实名认证"): the user's name and ID number get a face-verify token
 * from Certification/get_cert_status, which the face check then uses. "isPersonal" tells which
 * certification the caller goes on with. The face check itself is the Aliyun real-person SDK, which
 * this build does not have: in its place the check answers "not verified", so the page stays and
 * the caller gets no RESULT_OK.
 */
public class PersonalAuthRpBionlyPage extends Page {
    private EditText nameEdit;
    private EditText idNoEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_auth_rp_page);
        setPageTitle(getIntent().getBooleanExtra("isPersonal", true) ? "个人实名认证" : "实名认证");
        nameEdit = (EditText) findViewById(R.id.edtName);
        idNoEdit = (EditText) findViewById(R.id.edtIdNo);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btnSubmit) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        String idNo = idNoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
            showToastText("请填写姓名和身份证号");
            return;
        }
        App.webConfig.getCertStatus(new Gson().toJson(new AliAuthTokenParams(name, idNo, ""))).enqueue(new Callback<AliAuthTokenResp>() {
            @Override
            public void onResponse(Call<AliAuthTokenResp> call, Response<AliAuthTokenResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_OK || response.body().getResult() == null) {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                } else {
                    verifyFace(response.body().getResult().getFace_verify_token());
                }
            }

            @Override
            public void onFailure(Call<AliAuthTokenResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
            }
        });
    }

    /**
     * Stand-in for the face check with the token (Aliyun real-person SDK, not in this build): it
     * always answers "not verified".
     */
    private void verifyFace(String faceVerifyToken) {
        showToastText("人脸认证未通过，请稍后重试");
    }
}
