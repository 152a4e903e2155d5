/*
 * Shares one or more remote images to the WeChat timeline through a system share intent, and can
 * launch a WeChat mini program. shareImages downloads each URL into a bitmap, saves it as a file
 * in the app's external cache and zips the results into a list of Uris. The dialog is shown on
 * subscribe and dismissed on completion or on error. shareToTimeline then chooses multi-image or
 * single-image sending from WeChat's installed version code, and relaxes the VM policy before
 * starting the chooser so that file Uris can be passed. getInstance exposes one shared instance,
 * which holds no state.
 */
package com.talvetec.tuanfu.ui.share;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.talvetec.circle.util.ToastUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Observer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WechatShareHelper {

    /**
     * Eagerly created singleton; the class keeps no mutable fields, so callers can share it
     * freely.
     */
    private static WechatShareHelper instance = new WechatShareHelper();

    public static WechatShareHelper getInstance() {
        return instance;
    }

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final int WECHAT_MIN_VERSION_CODE = 1380;// 从此版本起只分享单张图片


    /**
     * Each URL becomes its own Observable, and zip waits for all of them and emits one list in URL
     * order. A single failed download fails the whole zip, so nothing is shared.
     */
    public void shareImages(final Context context, final Dialog dialog, final String title, final String content, List<String> urlList) {
        // A raw list is used because zip(Iterable, FuncN) accepts Observables of any element type.
        List observables = new ArrayList<>();
        for (String url : urlList) {
            observables.add(
                    Observable.just(url)
                            .map(new Func1<String, Uri>() {
                                @Override
                                public Uri call(String url) {
                                    try {
                                        Bitmap bitmap = downloadBitmap(url);
                                        File file = saveBitmapToFile(bitmap);
                                        return Uri.fromFile(file);
                                    } catch (Exception e) {
                                        // Any download or save exception is wrapped so that it
                                        // reaches onError and the dialog is dismissed.
                                        throw new RuntimeException("下载图片故障", e);
                                    }
                                }
                            })
            );
        }
        Observable.zip(observables, new FuncN() {
            @Override
            public Object call(Object... objects) {
                return toUriList(objects);
            }

            /**
             * 将各个结果合并为 Uri 列表
             */
            public ArrayList<Uri> toUriList(Object... objects) {
                ArrayList<Uri> uriList = new ArrayList<>();
                for (Object object : objects) {
                    uriList.add((Uri) object);
                }
                return uriList;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // after it, while the downloads run on the io scheduler set above.
                        dialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // zip emits a single value, the list built by toUriList, which is cast
                        // back here.
                        onImagesReady((ArrayList<Uri>) o);
                    }

                    /**
                     * 图片列表下载到本地完成
                     */
                    public void onImagesReady(ArrayList<Uri> imgFiles) {
                        shareToTimeline(context, title, content, imgFiles);
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed both here and in onError, so it is closed
                        // whichever way the stream ends.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dialog.dismiss();
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 多图分享至微信
     *
     * @param context       activity 上下文
     * @param title         标题
     * @param content       内容
     * @param localPathList 本地路径集合
     */
    public void shareToTimeline(Context context, String title, String content, ArrayList<Uri> localPathList) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(cn);
        // If WeChat is not installed, getPackageVersionCode returns 0, which takes the multi-image
        // branch.
        int versionCode = getPackageVersionCode(context, WechatShareHelper.WECHAT_PACKAGE);
        // For example, version 1300 is below 1380, so all Uris are sent with ACTION_SEND_MULTIPLE;
        // version 1380 or later sends only the first Uri with ACTION_SEND.
        if (versionCode < WECHAT_MIN_VERSION_CODE) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            //将多张图片放到该集合中
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, localPathList);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            // Only the single-image path needs at least one Uri; an empty list shows a toast and
            // no activity is started.
            if (CommonUtils.isListEmpty(localPathList)) {
                ToastUtil.show(context, "图片路径为空");
                return;
            }
            //将第一张图片放到该集合中
            intent.putExtra(Intent.EXTRA_STREAM, localPathList.get(0));
        }

        intent.setType("image/*");
        // Title and content are joined by one space, so "A" and "B" give "A B", passed as the
        // Kdescription extra.
        intent.putExtra("Kdescription", String.format("%s %s", title, content));
        resetVmPolicy();
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    //下载图片到内存
    public android.graphics.Bitmap downloadBitmap(String imageUrl) throws Exception {
        // A stream that cannot be decoded leaves this null, which then fails in saveBitmapToFile
        // and ends the zip through onError.
        android.graphics.Bitmap bitmap = null;
        URL myFileUrl = new URL(imageUrl);
        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection(); //建立连接
        conn.setDoInput(true);
        InputStream is = null;
        try {
            conn.connect();
            is = conn.getInputStream();
            bitmap = android.graphics.BitmapFactory.decodeStream(is);
        } finally {
            if (is != null) {
                is.close();
            }
            conn.disconnect();
        }
        return bitmap;
    }

    //将图片保留到目录下
    public File saveBitmapToFile(Bitmap bitmap) throws Exception {
        File imageFile = createTempImageFile();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
        // Quality 100 keeps the highest JPEG quality for the shared image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        return imageFile;
    }


    public File createTempImageFile() throws Exception {
        // The name is the current time in milliseconds; only the path is built here, and the file
        // is created when it is written.
        String imageFileName = System.currentTimeMillis() + ".png";
        File storageDir = App.getInstance().getExternalCacheDir();
        File image = new File(storageDir, imageFileName);
        return image;
    }

    /**
     * 获取apk版本号
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        // Any exception, including a package that is not installed, leads to a result of 0.
        try {
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Replaces the VM policy with an empty builder's policy for the whole process, which turns off
     * file Uri exposure detection.
     */
    private static void resetVmPolicy() {
        // 放宽 Android 7.0 及以上的 VM 策略
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * 拉起微信小程序分享
     * @param path   小程序路径
     * @param userName 小程序的原始id
     * @param context 上下文环境
     */
    public static void launchMiniProgram(String path, String userName, Context context){
        // A new API object is created on each call, using the app id held in GlobalState.
        IWXAPI api = WXAPIFactory.createWXAPI(context, GlobalState.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.path = path;
        req.userName = userName;
        req.miniprogramType = 0;
        api.sendReq(req);
    }
}
