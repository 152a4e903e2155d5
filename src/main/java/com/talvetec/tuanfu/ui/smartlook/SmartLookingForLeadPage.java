/*
 * Lets the user pick one image, crop it to 350x350, upload it to OSS and then open
 * SmartLookingForPage to search by that image. A click on the photo layout starts
 * MultipleImagePage, and the two results come back through onActivityResult: first the picked
 * path, which is sent to the cropper, then the cropped path, which goes to searchByImage.
 * OssUploader reports back on its own callbacks, and each one is posted to the UI thread. A
 * successful upload starts the result page. A failed one shows a dialog whose retry button uploads
 * the same cropped file again. A "to_purchase_two" broadcast closes this page.
 */
package com.talvetec.tuanfu.ui.smartlook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.IconTitleBar;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.util.List;

public class SmartLookingForLeadPage extends Page {
    /**
     * Request code for the picker; onActivityResult checks it before REQUEST_CROP, so a crop
     * result only reaches the crop branch if the two codes differ.
     */
    private static int pickRequestCode = 1;
    /**
     * Set only inside the upload success callback, just before it is forwarded as the oss_img
     * extra.
     */
    private String ossImageUrl;
    /**
     * Held in a field so the retry button in the failure dialog can upload the same cropped file
     * without picking again.
     */
    private String cropFilePath;

    /**
     * Lets another screen close this page by sending a "to_purchase_two" broadcast; it is
     * registered in onInitData.
     */
    private BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("to_purchase_two")) {
                SmartLookingForLeadPage.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_looking_for_lead_pg);
        onInitData(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The service icon logs the click and sets the online-service preference flag to true,
        // then opens the chat screen with GlobalState.extraParams as client info.
        return new IconTitleBar(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(SmartLookingForLeadPage.this, "IntelligentSearch", "CustomServiceOnline");
                SystemUtils.putBooleanPref(SmartLookingForLeadPage.this,
                        "com.hx.sobu.myinfo_onlineservice", true);
                Intent intent = new MQIntentBuilder(SmartLookingForLeadPage.this).setClientInfo(GlobalState.extraParams).build();
                startActivity(intent);
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("智能找货");

        findViewById(R.id.layoutPhoto).setOnClickListener(this);
        findViewById(R.id.text_bottom).setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_purchase_two");
        registerReceiver(purchaseReceiver, intentFilter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // count and max are both 1, so the picker returns at most one path and only
            // datalist.get(0) is used.
            case R.id.layoutPhoto:
                SystemUtils.logClickEvent(this, "Index", "FindByImage");
                Intent intent = new Intent(this, MultipleImagePage.class);
                intent.putExtra("count", 1);
                intent.putExtra("max", 1);
                startActivityForResult(intent, pickRequestCode);
                break;
            case R.id.text_bottom:
                SystemUtils.logClickEvent(this, "IntelligentSearch", "WebView");
                Intent webIntent = new Intent(this, WebViewActivity.class);
                // The tips URL comes from App.getWebList().
                webIntent.putExtra("url", App.getWebList().getSmartClothTips());
                startActivity(webIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                List<String> datalist = data.getStringArrayListExtra("datalist");
                if (datalist != null && datalist.size() > 0) {
                    // The picker's result intent is reused as the crop request. For example, a
                    // datalist of ["/a.jpg"] adds filePath "/a.jpg" and the image is cropped to
                    // 350x350.
                    data.putExtra("filePath", datalist.get(0));
                    PictureActivityUtil.setCropSize(350, 350);
                    PictureActivityUtil.cropImage(this, data);
                }
            } else if (requestCode == PictureActivityUtil.REQUEST_CROP) {
                // Stored before uploading so the retry path in searchByImage reuses this exact
                // file.
                cropFilePath = data.getStringExtra("cropFilePath");
                searchByImage(cropFilePath);
            }
        }
    }


    private void searchByImage(String imagePath) {
        // Uploads under the "ProductImageSearch" category with index 0 through the shared
        // App.ossClient, and posts each callback to the UI thread before touching the page.
        OssUploader.upload(imagePath, "ProductImageSearch", 0, new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(int index, final String filePath, final String ossUrl) {
                SmartLookingForLeadPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SmartLookingForLeadPage.this == null) {
                            return;
                        }
                        // The next page gets the remote URL to search with and the local file path
                        // to preview.
                        ossImageUrl = ossUrl;
                        Intent intent = new Intent(SmartLookingForLeadPage.this, SmartLookingForPage.class);
                        intent.putExtra("oss_img", ossImageUrl);
                        intent.putExtra("path", filePath);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onUploadFailure(int index, String imagePath, ClientException clientExcepion, ServiceException serviceException) {
                SmartLookingForLeadPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SmartLookingForLeadPage.this == null) {
                            return;
                        }
                        // Left button only closes the dialog; the right button starts the upload
                        // again.
                        IosDialog dialog = new IosDialog(SmartLookingForLeadPage.this, 2, "请检查你的手机是否联网？");
                        dialog.setLeftText("返回");
                        dialog.setRightButton("重试", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                // Uses the cropFilePath field, which holds the same value as
                                // imagePath, because searchByImage is only ever called with
                                // cropFilePath.
                                searchByImage(cropFilePath);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            }

            @Override
            public void onUploadProgress(int index, String imagePath, int progressState) {
                // Progress is posted to the UI thread but not shown.
                SmartLookingForLeadPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, App.ossClient);
    }


}
