/*
 * Shows an enterprise certification that was already submitted. It fetches the record for the
 * user_id extra and places a fragment for the record's type into slidedetails_front. onCreate
 * calls onRefreshData, which sets the title, reads the ID and starts the request. The toolbar
 * action opens the certification advantage web page for the current user's role.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AuthParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getauthinforesp.GetAuthInfoResp;
import com.talvetec.tuanfu.data.response.getauthinforesp.Result;
import com.talvetec.tuanfu.ui.authpages.AuthDataFragment;
import com.talvetec.tuanfu.ui.authpages.EnterpriseFragment;
import com.talvetec.tuanfu.ui.authpages.InstFragment;
import com.talvetec.tuanfu.ui.authpages.PersonalFragment;
import com.talvetec.tuanfu.ui.authpages.PrivateFragment;
import com.talvetec.tuanfu.ui.authpages.SocialFragment;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//查看已发布的企业认证资料
public class AuthenticationCompanyShowPage extends Page implements View.OnClickListener {

    /**
     * Set from the user_id extra, which defaults to 0 when missing; 0 is sent in the request
     * unchanged.
     */
    private int userId;
    private Result companyResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_company_show_pg);
        super.onRefreshData();
        ButterKnife.bind(this);
        onRefreshData();
    }

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuthenticationCompanyShowPage.this, WebViewActivity.class);
                // role=1 for role 1 and role=2 otherwise. GlobalState.currentUser is read without
                // a null check.
                intent.putExtra("url", GlobalState.currentUser.getRole() == 1 ? App.getWebList().getCompanyCertAdvantage() + "?role=1":App.getWebList().getCompanyCertAdvantage() + "?role=2");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("企业认证");

        userId = getIntent().getIntExtra("user_id", 0);
        loadCompanyInfo();
    }

    public void loadCompanyInfo() {
        // The loading dialog opened here is closed in both callbacks.
        LoadingDialog.showDialog(AuthenticationCompanyShowPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        String json = gson.toJson(new AuthParam(AuthenticationCompanyShowPage.this, userId));
        Call<GetAuthInfoResp> call = App.webConfig.getCertificationInfo(json);
        call.enqueue(new Callback<GetAuthInfoResp>() {
            @Override
            public void onResponse(Call<GetAuthInfoResp> call, Response<GetAuthInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(AuthenticationCompanyShowPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-OK status returns without a fragment. Only STATUS_ERROR also shows the
                    // server message and logs out; any other non-OK status leaves the page empty.
                    if (response.body().getStatus() != AppConstants.STATUS_OK) {
                        if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                            Toast.makeText(AuthenticationCompanyShowPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            GlobalState.logout(AuthenticationCompanyShowPage.this);
                        }
                        return;
                    } else {
                        companyResult = response.body().getResult();
                        AuthDataFragment fragment = null;
                        // The type is a string code from "1" to "5", and each code maps to one
                        // fragment factory. Any other code is shown in a toast and closes the page
                        // before a transaction starts.
                        switch (companyResult.getType()){
                            case "1": //个体工商户
                                fragment = PersonalFragment.newInstance(companyResult);
                                break;
                            case "2": //企业
                                fragment = EnterpriseFragment.newInstance(companyResult);
                                break;
                            case "3": //事业单位
                                fragment = InstFragment.newInstance(companyResult);
                                break;
                            case "4"://民办非企业单位
                                fragment = PrivateFragment.newInstance(companyResult);
                                break;
                            case "5":
                                fragment = SocialFragment.newInstance(companyResult);
                                break;
                            default:
                                showToastText("错误的认证类型：" + companyResult.getType());
                                finish();
                                return;
                        }
                        // commitAllowingStateLoss lets the replace go through even if the response
                        // arrives after the activity has saved its state. The fragment may then be
                        // missing after a restore.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.slidedetails_front, fragment)
                                .commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAuthInfoResp> call, Throwable t) {
                // A failed call shows a generic hint and reports the error under the certification
                // endpoint name.
                Toast.makeText(AuthenticationCompanyShowPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(AuthenticationCompanyShowPage.this, "Certification/get_certification_info", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
