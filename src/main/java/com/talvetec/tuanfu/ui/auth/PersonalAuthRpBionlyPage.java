package com.talvetec.tuanfu.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.aliauthtokenresp.AliAuthTokenResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实人认证 (face only): asks the server for a face-verification token and runs the check. No
 * face-verification service is built in, so the check answers "not verified" and the page stays,
 * without RESULT_OK; the callers close only on RESULT_OK.
 */
public class PersonalAuthRpBionlyPage extends Page {
    private boolean isPersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_auth_rp_pg);
        setPageTitle(getString(R.string.rp_auth_title));
        isPersonal = getIntent().getBooleanExtra("isPersonal", true);
        ((TextView) findViewById(R.id.lblRpTips)).setText(isPersonal ? R.string.rp_auth_tips_personal : R.string.rp_auth_tips_company);
        findViewById(R.id.btnStartAuth).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnStartAuth) {
            loadVerifyToken();
        }
    }

    private void loadVerifyToken() {
        App.webConfig.getCertStatus(new Gson().toJson(new BaseParams(this))).enqueue(new Callback<AliAuthTokenResp>() {
            @Override
            public void onResponse(Call<AliAuthTokenResp> call, Response<AliAuthTokenResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    verifyFace(response.body().getResult() == null ? null : response.body().getResult().getFace_verify_token());
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout3(PersonalAuthRpBionlyPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AliAuthTokenResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PersonalAuthRpBionlyPage.this, "Certification/get_cert_status", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    /**
     * The face check: without a face-verification service it answers "not verified".
     */
    private void verifyFace(String token) {
        showToastRes(TextUtils.isEmpty(token) ? R.string.rp_auth_no_token : R.string.rp_auth_not_verified);
    }
}
