/*
 * Edits one online shop entry and saves it to the server. The intent's "type" extra picks the
 * mode: 100 prefills the form from an existing WebsiteList and keeps its id, while any other value
 * starts from a SubWebsite shop type with id 0. On submit, the trimmed name and URL are checked,
 * copied into UpdateWebsiteParams, and sent as JSON through App.webConfig.updateWebsite. A
 * successful reply either returns RESULT_OK to the caller or, for type 200, replaces this page
 * with MyOnlineShop.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.UpdateWebsiteParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.SubWebsite;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我经营的网店详情页
 */
public class AddShopWebsitePage extends Page {

    @BindView(R.id.tv_website_name)
    AppCompatTextView tvWebsiteName;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_website)
    AppCompatEditText etWebsite;

    //网店类型信息
    private SubWebsite subWebsite = null;
    //已有的网店详情信息
    private WebsiteList websiteList = null;
    //传递给后台的参数
    private UpdateWebsiteParams websiteParams = null;
    private int pageType; //  进入此页的类型：100 编辑已有网店，200 提交后打开我的网店

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_website);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because onInitData writes into the bound views.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("我经营的网店");
        subWebsite = (SubWebsite) getIntent().getSerializableExtra("website");
        websiteList = (WebsiteList) getIntent().getSerializableExtra("shop_website");
        // A missing extra gives 0, which takes the new-shop branch below, as 200 also does.
        pageType = getIntent().getIntExtra("type", 0);
        websiteParams = new UpdateWebsiteParams(this);

        // Only type 100 reads websiteList; for all other types the subWebsite extra is used and
        // websiteList is ignored.
        if (pageType != 100) {
            // If the needed extra is null, the title stays empty and websiteParams keeps whatever
            // id and url type its constructor gave it.
            if (subWebsite != null) {
                tvWebsiteName.setText(subWebsite.getName());
                // The new-shop path always sends id 0 together with the chosen shop type's id.
                websiteParams.id = 0;
                websiteParams.website_url_type = subWebsite.getId();
            }
        } else {
            if (websiteList != null) {
                tvWebsiteName.setText(websiteList.getUrl_type_name());
                etName.setText(websiteList.getUrl_name());
                etWebsite.setText(websiteList.getWebsite_url());
                websiteParams.id = websiteList.getId();
                websiteParams.website_url_type = websiteList.getUrl_type();
            }
        }
    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        submitWebsite();
    }

    /**
     * 提交店铺详情至后台
     */
    private void submitWebsite() {
        // Both fields are trimmed, so input made only of spaces is rejected as empty by the checks
        // below.
        String name = etName.getText().toString().trim();
        String website = etWebsite.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastText("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(website)) {
            showToastText("请输入店铺网址");
            return;
        }

        // Only the name and URL are set here; id and website_url_type were fixed in onInitData and
        // are sent unchanged.
        websiteParams.website_url_name = name;
        websiteParams.website_url = website;

        // The request runs asynchronously and Retrofit delivers the callbacks on the Android main
        // thread, so the views and toasts can be touched directly.
        App.webConfig.updateWebsite(new Gson().toJson(websiteParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit leaves body() null for non-2xx replies, so those end here with a
                // generic message.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Every non-OK status shows the server message; STATUS_ERROR is the only one
                    // that also logs the user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(AddShopWebsitePage.this);
                    }
                    return;
                }
                showToastText(response.body().getMsg());
                // pageType 200 opens the shop list; every other type, including 100 and 0, hands
                // RESULT_OK back to the caller.
                if (pageType == 200) {
                    openOnlineShop();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Sends the stack trace to the server, labelled with a service name.
                new UploadErrRequest(AddShopWebsitePage.this, "PurchaserInfoService/get_website_url",
                        ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
            }
        });
    }

    private void openOnlineShop() {
        // Finishing first removes this page from the back stack, so going back from MyOnlineShop
        // does not return to this form.
        finish();
        Intent intent = new Intent(this, MyOnlineShop.class);
        startActivity(intent);
    }
}
