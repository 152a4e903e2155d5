/*
 * Shows image-search results. It reads an OSS image URL and a local path from the launching
 * intent, posts the search parameters as JSON to intelligentSearch, and then either fills a grid
 * or shows a no-data layout with a service phone number. Re-picking an image crops it to 250x250
 * and uploads it through ImageUploader, which calls back into this class as an
 * IndexedUploadCallback. A successful upload replaces params.oss_img and runs the search again.
 * The find and search-fabric buttons hand the current image to AddNewPurchasePage. If the page was
 * opened with smart_look_for true, finishing it reopens CaptureActivity.
 */
package com.talvetec.tuanfu.ui.smartlook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.IconTitleBar;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.PageSource;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.SmartLookingForParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.smartlookingforresp.Data;
import com.talvetec.tuanfu.data.response.smartlookingforresp.SmartLookingForResp;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.qrcode.activity.CaptureActivity;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.adapter.IntelligentSearchAdapter;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.IndexedUploadCallback;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartLookingForPage extends Page implements IndexedUploadCallback {
    /**
     * onActivityResult checks this code before REQUEST_CROP, so crop results are only routed
     * correctly if the two codes differ.
     */
    private static int pickRequestCode = 1;
    private SmartLookingForParams params;
    /**
     * Replaced whole by each successful response; updateResultView chooses between the results and
     * no-data layouts from its size.
     */
    private List<Data> dataList;
    private IntelligentSearchAdapter adapter;
    private MyGridView gridView;
    /**
     * Local image path, set only from the launching intent's "path" extra. It is used for the
     * big-image preview, the purchase thumbnail and the portrait.
     */
    private String imagePath = "";
    /**
     * Request id from the last successful search, handed to the adapter with the results.
     */
    private String requestId = "";
    /**
     * Read from the "smart_look_for" extra; when true, finish() relaunches the scanner.
     */
    private boolean smartLookFor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_looking_for_pg);
        // All view setup and the first search happen in onRefreshData.
        onRefreshData();
    }

    @Override
    protected TitleBarConfig createPresenter() {
        return new IconTitleBar(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new MQIntentBuilder(SmartLookingForPage.this).setClientInfo(GlobalState.extraParams).build();
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("智能找货");

        // Parameters are rebuilt on each refresh, and oss_img from the launcher drives the first
        // search.
        params = new SmartLookingForParams(this);
        dataList = new ArrayList<>();
        params.oss_img = getIntent().getStringExtra("oss_img");
        this.imagePath = getIntent().getStringExtra("path");
        smartLookFor = getIntent().getBooleanExtra("smart_look_for", false);
        gridView = (MyGridView) findViewById(R.id.other_grid);
        findViewById(R.id.text_photo_again).setOnClickListener(this);
        findViewById(R.id.layoutPortrait).setOnClickListener(this);
        findViewById(R.id.layoutBottom).setOnClickListener(this);
        findViewById(R.id.text_telephone).setOnClickListener(this);
        findViewById(R.id.btnSearchFabric).setOnClickListener(this);
        findViewById(R.id.findCloth).setOnClickListener(this);

        ((TextView) findViewById(R.id.text_telephone)).setText("客服电话：" + GlobalState.currentUser.getService_tel());

        // A search runs on open only when a URL was supplied; otherwise the views keep their
        // inflated state until an upload succeeds.
        if (!(params.oss_img.isEmpty()))
            requestSmartLook();
    }


    @Override
    public void finish() {
        // Before this page closes, the scanner is started again with smart_look_for true, so going
        // back returns to scanning.
        if (smartLookFor) {
            Intent intent = new Intent(context, CaptureActivity.class);
            intent.putExtra("smart_look_for", true);
            startActivity(intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutPortrait:
                SystemUtils.logClickEvent(this, "IntelligentSearch", "BigImage");
                Intent bigImageIntent = new Intent(this, BigImagePage.class);
                List<ImageEntity> imageEntityList = new ArrayList<>();
                imageEntityList.add(new ImageEntity(imagePath));
                // A single-entry list holding the local path, cast to Serializable so it fits in
                // the extra.
                bigImageIntent.putExtra("images", (Serializable) imageEntityList);
                startActivity(bigImageIntent);
                break;
            case R.id.layoutBottom:
                SystemUtils.logClickEvent(this, "IntelligentSearch", "WebView");
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("url", App.getWebList() != null ? App.getWebList().getSmartClothTips() : "");
                startActivity(webIntent);
                break;
            // Both buttons share one branch and open the same purchase form.
            case R.id.btnSearchFabric://搜布
            case R.id.findCloth://找货
                SystemUtils.logClickEvent(this, "IntelligentSearch", "AddPurchase");
                Intent purchaseIntent = new Intent(this, AddNewPurchasePage.class);
                List<Imglist> imglistList = new ArrayList<>();
                Imglist imglist = new Imglist();
                // The entry pairs the local thumbnail with the current OSS URL and is flagged as
                // uploaded.
                imglist.setThumbImg(imagePath);
                imglist.setOssPath(params.oss_img);
                imglist.setUploaded(true);
                imglistList.add(imglist);
                purchaseIntent.putExtra("images", (Serializable) imglistList);
                purchaseIntent.putExtra(PageSource.FROM_PAGE, PageSource.SEARCH_LEAD);
                startActivity(purchaseIntent);
                break;
            case R.id.text_photo_again:
                SystemUtils.logClickEvent(this, "IntelligentSearch", "UploadImage");
                Intent intent = new Intent(this, MultipleImagePage.class);
                intent.putExtra("count", 1);
                intent.putExtra("max", 1);
                startActivityForResult(intent, pickRequestCode);
                break;
            case R.id.text_telephone:
                // Dials the same service number that is shown in text_telephone.
                PhoneUtils.callPhone(this, GlobalState.currentUser.getService_tel());
                break;
        }
    }


    /**
     * Shows a loading dialog, serializes all of params with Gson as the request string and sends
     * it asynchronously; each callback dismisses the dialog.
     */
    private void requestSmartLook() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.intelligentSearch(new Gson().toJson(params)).enqueue(new Callback<SmartLookingForResp>() {
            @Override
            public void onResponse(Call<SmartLookingForResp> call, Response<SmartLookingForResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit gives a null body for unsuccessful HTTP responses; a toast is shown and
                // the view is left as it was.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // For a non-OK status the server message is shown, and STATUS_ERROR also logs the
                // user out; other statuses leave the page as it was.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SmartLookingForPage.this);
                    }
                } else {
                    dataList = response.body().getResult().getDataList();
                    // requestId is stored before updateResultView, because the adapter built there
                    // takes it.
                    requestId = response.body().getResult().getRequestId();
                    updateResultView();
                }
            }

            @Override
            public void onFailure(Call<SmartLookingForResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The error report is built with the endpoint name and the stack trace of the
                // failure.
                new UploadErrRequest(SmartLookingForPage.this,
                        "Product/intelligent_search", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * The two layouts are mutually exclusive. With results, the grid, portrait, tips link and
     * fabric-search layout show, and no-data and the phone number hide. With zero results it is
     * the reverse: only layoutNoData and text_telephone are visible.
     */
    private void updateResultView() {
        if (dataList.size() > 0) {
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            findViewById(R.id.other_grid).setVisibility(View.VISIBLE);
            findViewById(R.id.text_telephone).setVisibility(View.GONE);
            findViewById(R.id.layoutPortrait).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutSearchFabric).setVisibility(View.VISIBLE);

            // A new adapter is built on each update instead of refreshing the old one.
            adapter = new IntelligentSearchAdapter(this, dataList, requestId);
            gridView.setAdapter(adapter);

            // imagePath is resolved against AppConstants.imageUrl by UrlUtil.parseUri, with
            // loading and no-image drawables as placeholders.
            ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgPortrait),
                    UrlUtil.parseUri(imagePath, AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.other_grid).setVisibility(View.GONE);
            findViewById(R.id.text_telephone).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutPortrait).setVisibility(View.GONE);
            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
            findViewById(R.id.layoutSearchFabric).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                List<String> datalist = data.getStringArrayListExtra("datalist");
                if (datalist != null && datalist.size() > 0) {
                    data.putExtra("filePath", datalist.get(0));
                    // Crops to 250x250 here, smaller than the 350x350 crop on the lead page.
                    PictureActivityUtil.setCropSize(250, 250);
                    PictureActivityUtil.cropImage(this, data);
                }
            } else if (requestCode == PictureActivityUtil.REQUEST_CROP) {
                String cropFilePath = data.getStringExtra("cropFilePath");
                // Uploads with index 1 and this page as the callback, so a successful upload
                // starts a new search from onUploadSuccess.
                ImageUploader.create().uploadImageWithCallback(this, cropFilePath, "ProductImageSearch", 1, this);
            }
        }
    }


    @Override
    public void onUploadSuccess(int index, String ossImagePath, String ossUrl) {
        // Replacing oss_img makes the next search and the purchase buttons use the newly uploaded
        // image.
        params.oss_img = ossUrl;
        requestSmartLook();
    }

    @Override
    public void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

    }

    @Override
    public void onUploadFailed(int index, String imagePath) {
        // After the toast, the view is redrawn from the current dataList, so the previous results
        // or the no-data state stay on screen.
        Toast.makeText(SmartLookingForPage.this, "图片上传失败请重新上传", Toast.LENGTH_SHORT).show();
        updateResultView();
    }
}
