/*
 * Fetches one user's online shops from the server and lists them vertically. onCreate inflates the
 * layout and binds the recycler before onInitData reads the "uid" extra and calls loadWebsites.
 * loadWebsites sends the id as JSON through App.webConfig. Its callback either attaches a
 * UserInfoShopAdapter over the returned list or reports the failure.
 */
package com.talvetec.tuanfu.ui.user.userinfo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetWebsiteUrlParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;
import com.talvetec.tuanfu.data.response.getshopwebsiteurl.WebsiteUrlResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoShopOnlinePage extends Page {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Defaults to 0 when the intent has no "uid" extra, and that 0 is sent to the server
     * unchanged.
     */
    private int userId;
    private List<WebsiteList> websites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("经营网店");
        userId = getIntent().getIntExtra("uid",0);
        loadWebsites();
    }

    private void loadWebsites() {
        GetWebsiteUrlParams params = new GetWebsiteUrlParams();
        params.user_id = userId;
        // enqueue returns at once, and Retrofit later calls onResponse or onFailure; the list
        // stays empty until then.
        App.webConfig.getWebsiteUrl(new Gson().toJson(params)).enqueue(new Callback<WebsiteUrlResp>() {

            @Override
            public void onResponse(Call<WebsiteUrlResp> call, Response<WebsiteUrlResp> response) {
                // Runs before the body is checked, so the early return below leaves no loading
                // dialog open.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                // Status 1 fills the list. Any other status shows the server's message, and -1
                // also logs the user out.
                if (status == AppConstants.STATUS_OK) {
                    websites = response.body().getResult().getWebsite_url_list();
                    // An empty or missing list leaves the recycler without an adapter, so the page
                    // stays blank with no message.
                    if (!CommonUtils.isListEmpty(websites)){
                        recycler.setLayoutManager(new LinearLayoutManager(UserInfoShopOnlinePage.this));
                        recycler.setAdapter(new UserInfoShopAdapter(R.layout.adapter_userinfo_shop,websites));
                    }
                }else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(UserInfoShopOnlinePage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<WebsiteUrlResp> call, Throwable t) {
                // A transport failure shows no toast; it reports the error text under the endpoint
                // name, then closes the dialog.
                new UploadErrRequest(UserInfoShopOnlinePage.this, "PurchaserInfoService/get_website_url", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

}
