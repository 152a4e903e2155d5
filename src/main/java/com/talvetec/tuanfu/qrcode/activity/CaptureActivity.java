/*
 * Runs a camera screen that reads QR codes and barcodes live and, in a second "smart look" tab,
 * takes a photo of the framed area, uploads it and opens a results page. onCreate configures the
 * tabs, hint text and frame from the intent extras, then startCamera registers this activity as
 * the preview surface's callback. surfaceCreated opens the camera through initCamera, builds the
 * CaptureHandler and maps the on-screen frame to camera coordinates; handleDecode receives each
 * decoded text and either returns it to the caller, starts a QR web login or restarts the preview.
 * Gallery images go through onActivityResult, where QR images are decoded and routed by URL
 * content and smart-look images are cropped and uploaded. The fields cameraManager,
 * captureHandler, camera and surfaceInitialized are set while the surface lives and cleared when
 * it is destroyed, so each step null-checks them.
 */
package com.talvetec.tuanfu.qrcode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.params.QrCodeParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getshopinforesp.GetShopInfoResp;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.qrcode.utils.CaptureHandler;
import com.talvetec.tuanfu.qrcode.utils.InactivityTimer;
import com.talvetec.tuanfu.qrcode.utils.ScanFeedbackManager;
import com.talvetec.tuanfu.qrcode.camera.CameraManager;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.login.LoginByQrCodePage;
import com.talvetec.tuanfu.ui.login.PurchaseNotLoginPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.smartlook.SmartLookingForPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaptureActivity extends Page implements SurfaceHolder.Callback, PictureTakenCallback {
    /**
     * Public request and result codes plus four boolean extras; onCreate reads the extras to
     * choose between plain scanning, business-card scanning, smart-look photo mode, contact
     * scanning and product-sending mode.
     */
    public static final int SCAN_REQUEST_CODE = 10;
    public static final int SCAN_RESULT_CODE = 11;
    /**
     * Request codes for the two pickers the help button can open; onActivityResult routes each
     * result by these values.
     */
    private static final int REQUEST_MULTI_IMAGE = 1;
    private static final int REQUEST_PICK_IMAGE = 2;
    private static final String TAG = CaptureActivity.class.getSimpleName();
    public static final String SCAN_CARD_EXTRA = "scan_card";
    public static final String SMART_LOOK_FOR_EXTRA = "smart_look_for";
    public static final String IS_FROM_CONTACT_EXTRA = "is_from_contact";
    public static final String SEND_PRODUCT_EXTRA = "sendProduct";

    /**
     * Created in startCamera, recreated in onResume when missing, and set to null in
     * surfaceDestroyed; initCamera finishes the activity if it is still null.
     */
    private CameraManager cameraManager;
    /**
     * Taken from cameraManager after the driver opens in initCamera; surfaceChanged reads its
     * parameters and releases it on failure.
     */
    Camera camera;
    /**
     * Built lazily in initCamera and dropped on surface destruction or onDestroy, so getHandler
     * and restartPreviewAfterDelay may see null.
     */
    private CaptureHandler captureHandler;
    private ScanFeedbackManager scanFeedbackManager;
    private InactivityTimer inactivityTimer;
    /**
     * Stays null until initCrop runs after the camera opens, so getCropRect returns null before
     * that point.
     */
    private Rect scanRect = null;
    private List<Camera.Size> previewSizes;
    /**
     * Supported preview size with the largest pixel area, chosen in surfaceChanged.
     */
    private Camera.Size previewSize;

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.tab_group)
    RadioGroup tabGroup;
    @BindView(R.id.qr_text_hint)
    TextView qrHint;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.card_scan_tip_center)
    ImageView tipCenter;
    @BindView(R.id.card_scan_tip_right)
    ImageView tipRight;
    @BindView(R.id.capture_mask_top)
    ImageView maskTop;
    @BindView(R.id.capture_mask_bottom)
    ImageView maskBottom;
    @BindView(R.id.capture_mask_right)
    ImageView maskRight;
    @BindView(R.id.capture_mask_left)
    ImageView maskLeft;
    @BindView(R.id.capture)
    ImageButton capture;
    @BindView(R.id.capture_img)
    ImageView captureImg;
    @BindView(R.id.help_bt)
    ImageButton helpButton;
    @BindView(R.id.new_tag)
    TextView newTag;
    @BindView(R.id.send_scan)
    TextView sendScan;

    /**
     * Holds the frame's layout parameters as inflated, so the QR tab can restore the original
     * frame size after the smart-look tab replaces it.
     */
    RelativeLayout.LayoutParams cropParams;
    RelativeLayout.LayoutParams smartCropParams;
    /**
     * Square frame parameters applied when the smart-look tab is checked.
     */
    RelativeLayout.LayoutParams squareCropParams;
    RelativeLayout.LayoutParams maskTopParams;
    RelativeLayout.LayoutParams maskBottomParams;

    String imagePath;
    private byte[] pictureData;
    /**
     * Local path of the cropped smart-look image; the retry button of the upload failure dialog
     * uploads this path again.
     */
    private String croppedPath = "";
    /**
     * Kept as a field so onPictureTaken can recycle the cropped bitmap once it has been saved to a
     * temp file.
     */
    private Bitmap captureBitmap;
    private Camera.Parameters cameraParameters;
    /**
     * Ensures initCamera runs once per surface lifetime; surfaceDestroyed resets it, and onDestroy
     * removes the surface callback only while it is false.
     */
    private boolean surfaceInitialized = false;
    /**
     * Every place that shows the network toast checks and then clears this flag, so the toast
     * appears at most once per activity instance.
     */
    boolean wifiHintPending = true;
    /**
     * Decides whether a taken picture is uploaded in onPictureTaken and which picker the help
     * button opens.
     */
    boolean smartLookMode = false;

    /**
     * Returns null before initCamera has run and after the surface or activity is torn down.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        Log.e("per", "getCameraManager");
        return cameraManager;
    }

    /**
     * Setup order matters: ButterKnife must bind the views before they are read, and startCamera
     * comes last so the surface callback is registered only after the frame, tabs and hints are
     * configured.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Log.e("per", "onCreate");
        // Keeps the display on while this screen is visible so scanning is not interrupted by
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        scanFeedbackManager = new ScanFeedbackManager(this);
        inactivityTimer = new InactivityTimer(this);

        // Slides the scan line from the top of its parent down to 90% of the parent height over
        // 4.5 seconds and restarts endlessly; the QR tab restarts it and the smart-look tab clears
        // it.
        TranslateAnimation scanAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        scanAnim.setDuration(4500);
        scanAnim.setRepeatCount(Animation.INFINITE);
        scanAnim.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(scanAnim);

        // Captured once here, before any tab change, because both tab branches overwrite mask
        // heights and the frame's parameters.
        cropParams = (RelativeLayout.LayoutParams) scanCropView.getLayoutParams();
        maskTopParams = (RelativeLayout.LayoutParams) maskTop.getLayoutParams();
        maskBottomParams = (RelativeLayout.LayoutParams) maskBottom.getLayoutParams();
        Resources r = getResources();
        // Converts 60 dp to pixels with the screen density; at a density of 3.0 this is 180 px.
        float px_60 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
        float px_30 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());

        smartCropParams = new RelativeLayout.LayoutParams(cropParams.width, (int) (SystemUtils.getScreenHeight(CaptureActivity.this) - px_60 * (3.5) - px_30));
        smartCropParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Square frame whose side is the screen width minus px_60, centred in its parent; a 1080
        // px wide screen at density 3.0 gives a 900 by 900 frame.
        squareCropParams = new RelativeLayout.LayoutParams((int) (SystemUtils.getScreenWidth(CaptureActivity.this) - px_60), (int) (SystemUtils.getScreenWidth(CaptureActivity.this) - px_60));
        squareCropParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Both tabs collapse the top and bottom masks to zero height; they differ in frame size,
        // capture button, scan-line animation and the mode flag.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.scan_qr_rb:
                        maskTopParams.height = 0;
                        maskBottomParams.height = 0;
                        maskBottom.setLayoutParams(maskBottomParams);
                        maskTop.setLayoutParams(maskTopParams);
                        scanCropView.setLayoutParams(cropParams);
                        qrHint.setVisibility(View.VISIBLE);
                        capture.setVisibility(View.GONE);
                        smartLookMode = false;
                        scanLine.startAnimation(scanAnim);
                        scanLine.setVisibility(View.VISIBLE);
                        more.setVisibility(View.INVISIBLE);
                        tipRight.setVisibility(View.GONE);
                        tipCenter.setVisibility(View.GONE);
                        // Null check is needed because surfaceDestroyed clears cameraManager; the
                        // QR tab sets capture mode 1, while uploadBitmap sets mode 2 before a
                        // photo.
                        if (cameraManager != null) {
                            cameraManager.setCaptureMode(1);
                        }
                        break;
                    case R.id.smart_look_for:
                        maskTopParams.height = 0;
                        maskBottomParams.height = 0;
                        maskBottom.setLayoutParams(maskBottomParams);
                        maskTop.setLayoutParams(maskTopParams);
                        scanCropView.setLayoutParams(squareCropParams);
                        qrHint.setVisibility(View.VISIBLE);
                        capture.setVisibility(View.VISIBLE);
                        smartLookMode = true;
                        scanLine.clearAnimation();
                        more.setVisibility(View.GONE);
                        scanLine.setVisibility(View.INVISIBLE);
                        tipRight.setVisibility(View.GONE);
                        tipCenter.setVisibility(View.GONE);
                        qrHint.setText("将识别面料放入框内拍照");
                        // The toast appears only while wifiHintPending is still set and
                        // getNetworkType reports a value other than 2; the flag is then cleared.
                        if (wifiHintPending && SystemUtils.getNetworkType(CaptureActivity.this.context) != 2) {
                            showToastText("建议在开启WiFi的状态下操作");
                            wifiHintPending = false;
                        }
                        break;
                }
            }
        });
        // Business-card scanning shows the help link and both tip images, and may show the network
        // toast.
        if (getIntent().getBooleanExtra(SCAN_CARD_EXTRA, false)) {
            more.setVisibility(View.VISIBLE);
            tipRight.setVisibility(View.VISIBLE);
            tipCenter.setVisibility(View.VISIBLE);
            if (wifiHintPending && SystemUtils.getNetworkType(CaptureActivity.this.context) != 2) {
                showToastText("建议在开启WiFi的状态下操作");
                wifiHintPending = false;
            }
        }
        // Checking the smart-look tab fires the listener above, which applies the square frame and
        // shows the capture button before the card extras are hidden again.
        if (getIntent().getBooleanExtra(SMART_LOOK_FOR_EXTRA, false)) {
            smartLookMode = true;
            tabGroup.check(R.id.smart_look_for);
            more.setVisibility(View.GONE);
            tipRight.setVisibility(View.GONE);
            tipCenter.setVisibility(View.GONE);
            if (wifiHintPending && SystemUtils.getNetworkType(CaptureActivity.this.context) != 2) {
                showToastText("建议在开启WiFi的状态下操作");
                wifiHintPending = false;
            }
        }

        // The hint text is set in sequence, so the last matching condition wins: role, then
        // contact, then card, then smart look, then product sending; an intent carrying both the
        // card and product extras ends with the barcode hint.
        if (GlobalState.currentUser.getRole() == 1) {
            qrHint.setText("支持扫码添加好友");
        } else {
            qrHint.setText("可扫码登录产品管理后台（web.vendor.example）\n可扫码添加好友");
        }

        if (getIntent().getBooleanExtra(IS_FROM_CONTACT_EXTRA, false)) {
            qrHint.setText("支持扫码添加好友");
        }

        if (getIntent().getBooleanExtra(SCAN_CARD_EXTRA, false)) {
            qrHint.setText("将二维码放入框内，即可自动扫描");
        }

        if (getIntent().getBooleanExtra(SMART_LOOK_FOR_EXTRA, false)) {
            qrHint.setText("将识别面料放入框内拍照");
        }

        // Product-sending mode hides the tabs and the help button so only live scanning remains;
        // handleDecode then rejects texts containing ':' or '/'.
        if (getIntent().getBooleanExtra(SEND_PRODUCT_EXTRA, false)) {
            tabGroup.setVisibility(View.INVISIBLE);
            qrHint.setText("将条形码放入框内，即可自动扫描");
            helpButton.setVisibility(View.INVISIBLE);
            sendScan.setVisibility(View.VISIBLE);
        }


        startCamera();
    }

    /**
     * setIntent makes later getIntent calls, such as the product-sending check in handleDecode,
     * see the newest extras; onCreate does not run again, so the layout is not reconfigured.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }


    /**
     * The camera is not opened here; it opens in surfaceCreated once the preview surface exists,
     * and captureHandler is cleared so initCamera builds a fresh one.
     */
    private void startCamera() {
        Log.e("per", "startCamera");

        cameraManager = new CameraManager(getApplication());
        captureHandler = null;
        scanPreview.getHolder().addCallback(this);
        scanFeedbackManager.start();
    }

    /**
     * Replaces the manager cleared by surfaceDestroyed so that the next surfaceCreated has one;
     * without it initCamera would finish the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("per", "onResume");

        if (null == cameraManager) {
            cameraManager = new CameraManager(context);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The handler is stopped before the camera driver closes so it has stopped working with
        // the camera when the camera goes away.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        scanFeedbackManager.cancel();
        inactivityTimer.close();
        if (cameraManager != null) {
            cameraManager.closeDriver();

        }
        // When the surface never initialised, the callback is removed here so a late
        // surfaceCreated does not reach a destroyed activity.
        if (!surfaceInitialized) {
            scanPreview.getHolder().removeCallback(this);
        }

        scanFeedbackManager.shutdown();

        super.onDestroy();
    }

    /**
     * A null holder is only logged here; initCamera then throws IllegalStateException for it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("per", "surfaceCreated");

        if (holder == null) {
            Log.e("per", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }

        // Repeated surfaceCreated calls while the flag is set do not reopen the camera.
        if (!surfaceInitialized) {
            initCamera(holder);
            surfaceInitialized = true;
        }
    }

    /**
     * Closes the camera and drops camera, handler and manager together, so a returning surface
     * needs onResume to have created a new manager first.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceInitialized = false;
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        camera = null;
        captureHandler = null;
        cameraManager = null;
        Log.e("per", "surfaceDestroyed");
    }

    /**
     * Selects the supported size with the largest area: among 1280x720 (921600 pixels) and
     * 1920x1080 (2073600 pixels), 1920x1080 wins. The choice is stored in previewSize and
     * cameraParameters only.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("per", "surfaceChanged");

        try {
            cameraParameters = camera.getParameters();
            List<Camera.Size> supportedSizes = cameraParameters.getSupportedPreviewSizes();
            previewSize = supportedSizes.get(0);
            for (Camera.Size size : supportedSizes) {
                if ((size.width * size.height) > (previewSize.width * previewSize.height)) {
                    previewSize = size;
                }
            }
        } catch (Exception e) {
            Log.e("per", "Exception" + ThrowableUtil.getStackTrace(e));
            e.printStackTrace();
            // If camera is null because opening failed, the exception lands here and the release
            // is skipped; otherwise the camera is released and cleared so nothing later uses the
            // released object.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * A valid barcode has been found, so give an indication of success and show the
     * results.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle    The extras
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        Log.e("per", "handleDecode");
        // Decode feedback and the inactivity timer are notified before the text is examined,
        // whichever branch follows.
        scanFeedbackManager.onDecoded();
        inactivityTimer.notifyResult();
        String resultString = rawResult.getText();
        Log.e("scan", resultString);
        // For role 1 the screen is replaced by PurchaseNotLoginPage; other roles use the last
        // '/'-separated segment as the key, so text ending in "/weblogin/k9" sends "k9".
        if (resultString.contains("weblogin")) {
            if (GlobalState.currentUser.getRole() == 1) {
                startActivity(new Intent(context, PurchaseNotLoginPage.class));
                finish();
            } else {
                String[] strrrr = resultString.split("/");
                String secretKey = strrrr[strrrr.length - 1];
                requestQrLogin(secretKey);
            }
            // Returning skips the shared finish below; the role-1 branch has already finished and
            // requestQrLogin finishes once its response arrives.
            return;
        } else if (resultString.equals("")) {
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            // In product-sending mode, text containing ':' or '/' is not accepted as a barcode:
            // "6901234567892" is returned, while "a:b" restarts the preview after one second and
            // the screen stays open.
            if (getIntent().getBooleanExtra(SEND_PRODUCT_EXTRA, false)) {
                if (resultString.contains(":") || resultString.contains("/")) {
                    restartPreviewAfterDelay(1000L);
                    return;
                }
            }
            // The caller receives the text under the key "result" with RESULT_OK; bundle must not
            // be null here.
            Intent resultIntent = new Intent();
            bundle.putString("result", resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Only RESULT_OK is handled: a single picked image is forwarded to a 250 by 250 cropper, a
     * gallery image goes to QR decoding, and a crop result is uploaded for smart look.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("per", "onActivityResult requestCode = " + requestCode + ",resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_MULTI_IMAGE) {
                // The first chosen path is written back into the same intent as "filePath", which
                // the crop helper receives.
                ArrayList<String> dataList = data.getStringArrayListExtra("datalist");
                if (null != dataList && dataList.size() > 0) {
                    data.putExtra("filePath", dataList.get(0));
                    PictureActivityUtil.setCropSize(250, 250);
                    PictureActivityUtil.cropImage(CaptureActivity.this, data);
                }
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null) {
                    handleImage(data.getData());
                }
            } else if (requestCode == PictureActivityUtil.REQUEST_CROP) {
                // The cropped file path is kept in croppedPath so the upload failure dialog can
                // retry with it.
                croppedPath = data.getStringExtra("cropFilePath");
                uploadSmartLookImage(croppedPath);
            }
        }
    }

    /**
     * 处理二维码或者条形码图片
     *
     * @param uri 图片路径
     */
    private void handleImage(Uri uri) {
        Log.e("per", "handleImage");
        //从相册选取图片解码二维码
        if (tabGroup.getCheckedRadioButtonId() == R.id.scan_qr_rb) {
            // A picked image is decoded only while the QR tab is checked; otherwise it is ignored.
            handleQrCode(uri);
        }
    }

    /**
     * A decode exception or an empty result shows a toast and keeps the screen open; any other
     * text is routed by its content and the activity finishes.
     */
    private void handleQrCode(Uri uri) {
        Log.e("per", "handleQrCode");
        String imagePath = getImagePath(CaptureActivity.this.context, uri);
        String url = "";
        try {
            url = decodeQrImage(imagePath);
        } catch (Exception e) {
            showToastText("图片解码错误，请重试");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            showToastText("无法识别二维码");
            return;
        } else {
            // Reads the first '&'-separated parameter: for "...redirect?proNum=88&x=1",
            // split("&")[0] is "...redirect?proNum=88" and split("=") gives a name part containing
            // proNum and the value "88", which opens product details. A uid name loads the shop
            // instead, parsing the value as an int.
            if (url.contains("Home/HtmlPage/redirect")) {
                Log.e("url", url + "  contains  Home/HtmlPage/redirect");
                String[] split = url.split("&")[0].split("=");
                if (split[0].contains("proNum")) {
                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("pro_num", split[1]);
                    intent.putExtra("scene", 2);
                    startActivity(intent);
                } else if (split[0].contains("uid")) {
                    loadShopInfo(Integer.valueOf(split[1]));
                }
            } else if (url.contains("WeixinProduct/get_proInfo")) {
                String[] str = url.split("&")[0].split("=");
                Intent intent = new Intent(this.context, ProductNewDetailPage.class);
                intent.putExtra("proid", Integer.valueOf(str[1]));
                intent.putExtra("scene", 2);
                startActivity(intent);
            } else {
                // Any other text opens in the web view. A token is appended only when the host
                // contains "vendor.", using '&' if the URL already has '?' and '?' otherwise; a
                // URL with no parsable host is opened unchanged.
                String urlWithToken;
                String host = Uri.parse(url).getHost();
                if (host == null || !host.contains("vendor.")) {
                    urlWithToken = url;
                } else if (url.contains("?")) {
                    urlWithToken = url + "&token=" + GlobalState.getToken();
                } else {
                    urlWithToken = url + "?token=" + GlobalState.getToken();
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                Log.e("url", url);
                intent.putExtra("url", urlWithToken);
                startActivity(intent);
            }
            // Runs for every non-empty result, including the uid branch, whose page is opened
            // later from the network callback.
            finish();
        }
    }

    /**
     * Shows a loading dialog, posts the uid as JSON and opens UserInfoPage for admin roles or
     * StorePage with the QR-code scene otherwise. The dialog is dismissed on every path, a non-OK
     * status shows the server message, and STATUS_ERROR also logs the user out.
     */
    private void loadShopInfo(int uid) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.getShopInfo(new Gson().toJson(new UserParams(CaptureActivity.this, uid)))
                .enqueue(new Callback<GetShopInfoResp>() {
                    @Override
                    public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                        LoadingDialog.dismissDialog();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            if (CommonUtils.isAdminRoleCode(response.body().getResult().getData().getRole())) {
                                Intent intent = new Intent(CaptureActivity.this.context, UserInfoPage.class);
                                intent.putExtra("uid", uid);
                                CaptureActivity.this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(CaptureActivity.this.context, StorePage.class);
                                intent.putExtra("scene", SceneConstants.SCENE_QR_CODE);
                                intent.putExtra("uid", uid);
                                CaptureActivity.this.startActivity(intent);
                            }
                        } else {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(CaptureActivity.this.context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Network failures report the stack trace to the error endpoint under the
                        // shop-info label.
                        new UploadErrRequest(CaptureActivity.this.context, "Shop/get_shop_info", ThrowableUtil.getStackTrace(t));
                        LoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Loads the file into a bitmap, copies its ARGB pixels into an RGBLuminanceSource and runs
     * ZXing's QRCodeReader over a HybridBinarizer. Not-found, checksum and format errors return
     * null; other exceptions, such as a null bitmap when the file cannot be decoded, propagate to
     * handleQrCode's catch.
     */
    public static String decodeQrImage(String imgPath) {
        Log.e("per", "decodeQRImage");

        Bitmap img = BitmapFactory.decodeFile(imgPath);
        // One int per pixel, so a 1000x800 image needs an 800000-entry array.
        int[] pixels = new int[img.getWidth() * img.getHeight()];
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels);

        BinaryBitmap BBmp = new BinaryBitmap(new HybridBinarizer(source));

        // Only the QR format is read here, so barcodes in gallery images are not recognised.
        Reader reader = new QRCodeReader();

        try {
            return reader.decode(BBmp).getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queries the MediaStore DATA column for the URI, calling loadInBackground directly so the
     * query runs on the calling thread. A null cursor yields null, and the cursor is closed in the
     * finally block whether or not reading succeeds.
     */
    public static String getImagePath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = new CursorLoader(context, uri, projection, null, null,
                null).loadInBackground();

        String picturePath = null;

        if (cursor != null) {
            try {
                int colIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                picturePath = cursor.getString(colIndex);
            } finally {
                cursor.close();
            }
        }

        return picturePath;
    }

    /**
     * Whatever status the server returns, the login confirmation page opens with the key and
     * message, and is_expired is true for any status other than STATUS_OK. A null body or a
     * network failure only shows a toast and leaves this screen open.
     */
    private void requestQrLogin(final String secretKey) {
        App.webConfig.checkScanKey(new Gson().toJson(new QrCodeParams(secretKey)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        Intent intent = new Intent(context, LoginByQrCodePage.class);
                        intent.putExtra("secret_key", secretKey);
                        intent.putExtra("msg", response.body().getMsg());
                        intent.putExtra("is_expired", status != AppConstants.STATUS_OK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(CaptureActivity.this.context, "Other/check_scan_key", ThrowableUtil.getStackTrace(t));
                    }
                });
    }

    /**
     * Preconditions: a null holder throws, a missing manager finishes the activity, and an already
     * open camera returns early. Opening registers this activity for taken pictures, builds the
     * handler once and computes the crop rectangle; IO or runtime failures show the error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        Log.e("per", "initCamera");
        if (surfaceHolder == null) {
            Log.e("per", "surfaceHolder == null");
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager == null) {
            Log.w(TAG, "cameraManager == null");
            finish();
            return;
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            Log.e("per", "cameraManager.isOpen(");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.setPictureCallback(this);
            Log.e("per", "openDriver(");
            if (captureHandler == null) {
                Log.e("per", "handler == null");
                // 768 is passed through to CaptureHandler as given; an existing handler is reused
                // rather than rebuilt.
                captureHandler = new CaptureHandler(this, this.cameraManager, 768);
            }

            // Must follow openDriver because it reads the camera resolution.
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
        // Runs even after an open failure; a RuntimeException from getCamera is swallowed and
        // camera stays null, which surfaceChanged's catch then absorbs.
        if (camera == null) {
            Log.e("per", "mCamera == null");

            try {
                camera = cameraManager.getCamera();
            } catch (RuntimeException e) {
                Log.e("per", "RuntimeException == null");
            }
        }
    }

    /**
     * Display a fatal error message explaining the problem to the user
     * and return.
     */
    private void showCameraError() {
        Log.e("per", "displayFrameworkBugMessageAndExit");
        IosDialog iosDialog = new IosDialog(this, getString(R.string.app_name), "相机打开出错，请稍后重试");

        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View view) {
                iosDialog.dismiss();
                finish();
            }
        });
        iosDialog.show();
    }

    /**
     * Posts the restart message to the handler after the delay; with no handler the call does
     * nothing.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        Log.e("per", "restartPreviewAfterDelay");
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }


    public Rect getCropRect() {
        return scanRect;
    }

    /**
     * 初始化截取的矩形区域
     */
    private void initCrop() {
        // Resolution x and y are swapped because the camera reports a landscape size while this
        // layout is portrait.
        Log.e("per", "initCrop");
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // Window coordinates include the status bar, so its height is subtracted to measure the
        // frame from the top of the container.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        // Each layout value is scaled by camera size over container size with integer division.
        // Camera 1080x1920 and container 720x1280 with a frame at (60, 200), 600 by 600, give x =
        // 60*1080/720 = 90, y = 200*1920/1280 = 300 and a 900 by 900 rect. A zero container size
        // would throw ArithmeticException.
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        scanRect = new Rect(x, y, width + x, height + y);
    }

    private Rect getPreviewCropRect() {
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形（宽高互换） */
        return new Rect(y, x, height + y, width + x);
    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the status-bar dimension id through reflection on the internal resource class; any
        // failure returns 0, leaving crop rectangles uncorrected for the status bar.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    @Override
    @OnClick({R.id.btnBack, R.id.more, R.id.capture, R.id.help_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // The capture button only starts a photo; the picture arrives later in onPictureTaken.
            case R.id.capture:
                uploadBitmap();
                break;
            // Opens the business-card tips page from the web link list.
            case R.id.more:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getBusinessCardSkills());
                startActivity(intent);
                break;
            case R.id.help_bt:
                // Smart-look mode opens the in-app picker limited to one image; otherwise the
                // system picker for any image type is used.
                if (smartLookMode) {
                    Intent intentMulti = new Intent(this, MultipleImagePage.class);
                    intentMulti.putExtra("count", 1);
                    intentMulti.putExtra("max", 1);
                    startActivityForResult(intentMulti, REQUEST_MULTI_IMAGE);
                } else {
                    Intent intentHelp = new Intent(Intent.ACTION_PICK);
                    intentHelp.setType("image/*");
                    startActivityForResult(intentHelp, REQUEST_PICK_IMAGE);
                }
                break;

        }
    }

    /**
     * Prepares the camera manager for a still capture and switches it to capture mode 2; the photo
     * itself comes back through the PictureTakenCallback registered in initCamera.
     */
    private void uploadBitmap() {
        Log.e("per", "uploadBitmap");
        if (cameraManager != null) {
            cameraManager.prepareCapture();
            cameraManager.setCaptureMode(2);
        }
    }

    @Override
    public void onPictureTaken(byte[] data) {
        // The cropped bitmap is saved to a temp file first, then recycled, so it must not be used
        // after this method.
        imagePath = SystemUtils.saveBitmapToTemp(cropCapturedBitmap(data));
        croppedPath = new File(imagePath).getPath();
        captureBitmap.recycle();
        // Only smart-look mode uploads; outside it the photo is just saved and shown.
        if (smartLookMode) {
            uploadSmartLookImage(croppedPath);
        }
    }

    /**
     * Decodes the photo, keeps a centred 16:9 band, scales it to screen height by screen width,
     * then crops the frame area with x and y and width and height swapped, because the photo is
     * landscape while the layout is portrait. A rotated copy is shown over the frame and the masks
     * are darkened.
     */
    private Bitmap cropCapturedBitmap(byte[] data) {
        Log.e("rect", scanCropView.getLeft() + "");
        Log.e("rect", scanCropView.getTop() + "");
        Log.e("rect", scanCropView.getRight() + "");
        Log.e("rect", scanCropView.getBottom() + "");
        captureBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Log.e("rect", captureBitmap.getHeight() + "");
        Log.e("rect", captureBitmap.getWidth() + "");

        int widthTemp = SystemUtils.getScreenHeight(context);
        int heightTemp = SystemUtils.getScreenWidth(context);

        // A factor of 1 leaves the frame's view coordinates unscaled.
        float k = 1;
        float c = k * scanCropView.getTop();
        int mTop = (int) c;
        int mLeft = (int) (k * scanCropView.getLeft());
        int mWidth = (int) (k * (scanCropView.getBottom() - scanCropView.getTop()));
        int mHeight = (int) (k * (scanCropView.getRight() - scanCropView.getLeft()));

        Log.e("capture", "getDeviceWidth width" + heightTemp);
        Log.e("capture", "getDeviceHeight height" + widthTemp);
        Log.e("capture", "top" + scanCropView.getTop());
        Log.e("capture", "left" + scanCropView.getLeft());
        Log.e("capture", "bottom" + scanCropView.getBottom());
        Log.e("capture", "right" + scanCropView.getRight());
        Log.e("capture", "width" + (scanCropView.getBottom() - scanCropView.getTop()));
        Log.e("capture", "height" + (scanCropView.getRight() - scanCropView.getLeft()));
        Log.e("capture", "mBitmap width" + captureBitmap.getWidth());
        Log.e("capture", "mBitmap height" + captureBitmap.getHeight());
        // For a 4000x3000 photo, h = 4000/16*9 = 2250 and yPos = (3000-2250)/2 = 375, giving a
        // 4000x2250 band. Scaled to 1920x1080, a frame at left 90, top 500, 900 by 900 is cut from
        // x 500, y 90.
        int h = captureBitmap.getWidth() / 16 * 9;
        int yPos = (captureBitmap.getHeight() - h) / 2;
        // When the band is taller than the photo, the start row is clamped to zero instead of
        // going negative.
        yPos = yPos < 0 ? 0 : yPos;
        captureBitmap = Bitmap.createBitmap(captureBitmap, 0, yPos, captureBitmap.getWidth(), h);
        captureBitmap = Bitmap.createScaledBitmap(captureBitmap, widthTemp, heightTemp, false);
        Log.e("capture", "mBitmap createScaled getWidth" + captureBitmap.getWidth());
        Log.e("capture", "mBitmap createScaled getHeight" + captureBitmap.getHeight());
        captureBitmap = Bitmap.createBitmap(captureBitmap, mTop, mLeft, mWidth, mHeight);
        Log.e("capture", "mBitmap cropped getWidth" + captureBitmap.getWidth());
        Log.e("capture", "mBitmap cropped getHeight" + captureBitmap.getHeight());

        // The preview image takes the frame's layout parameters so it sits exactly over the frame;
        // the 90-degree rotation turns the landscape crop upright.
        captureImg.setLayoutParams(scanCropView.getLayoutParams());
        captureImg.setImageBitmap(rotateBitmap(captureBitmap, 90));
        // All four masks become semi-opaque black around the captured image.
        maskLeft.setBackgroundColor(Color.parseColor("#cc000000"));
        maskRight.setBackgroundColor(Color.parseColor("#cc000000"));
        maskTop.setBackgroundColor(Color.parseColor("#cc000000"));
        maskBottom.setBackgroundColor(Color.parseColor("#cc000000"));
        return captureBitmap;
    }

    /**
     * Rotates with a matrix and bitmap filtering; for 90 degrees the result's width and height are
     * swapped.
     */
    public static Bitmap rotateBitmap(Bitmap b, float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    /**
     * Uploads to the "Product" folder with request id 0 and moves each callback onto the UI thread
     * before touching views. Success opens SmartLookingForPage with the uploaded URL and local
     * path and finishes; failure offers a retry with croppedPath or a back button that finishes.
     */
    private void uploadSmartLookImage(String path) {
        OssUploader.upload(path, "Product", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int request, final String filePath, String imgUrls) {
                final String ossImg = imgUrls;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(CaptureActivity.this, SmartLookingForPage.class);
                        intent.putExtra("oss_img", ossImg);
                        intent.putExtra("path", filePath);
                        intent.putExtra("smart_look_for", true);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int request, String filePath, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IosDialog iosDialog = new IosDialog(CaptureActivity.this, 2, "请检查你的手机是否联网？");
                        iosDialog.setRightButton("重试", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog iosDialog, View view) {
                                // Retrying reads croppedPath, which both callers set before
                                // uploading, so the same file is sent again.
                                uploadSmartLookImage(CaptureActivity.this.croppedPath);
                                iosDialog.dismiss();
                            }
                        });
                        iosDialog.setLeftButton("返回", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog iosDialog, View view) {
                                iosDialog.dismiss();
                                finish();
                            }
                        });
                        iosDialog.show();
                    }
                });
            }

            @Override
            public void onProgress(int request, String filePath, int positionId) {
                // Progress updates are posted to the UI thread but not shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, App.ossClient);
    }

    /**
     * Returns no theme for this page.
     */
    @Override
    protected Theme createTheme(int requestCode) {
        return null;
    }
}
