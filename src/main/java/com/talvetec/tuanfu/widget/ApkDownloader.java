/*
 * Downloads an APK over HTTP into a directory on external storage, shows progress in an
 * UpdateWidget dialog, and then launches the system installer on the file. The constructor starts
 * the flow. On API 26 and later it first checks the install-unknown-apps permission and opens the
 * system settings screen instead if it is missing. Otherwise it checks storage permissions, then
 * shows the dialog and starts a background thread. The download sends a Range header from
 * rangeOffset, so a retry chosen in the interruption dialog appends to the same file; errors are
 * reported through the optional DownloadListener.
 */
package com.talvetec.tuanfu.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.HttpClientProvider;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ApkDownloader {

    private static final String downloadDir = Environment.getExternalStorageDirectory() + "/acme/";
    /**
     * Computed once when the class is initialized, so every instance in the process writes to the
     * same file name, stamped with the class-loading time.
     */
    private static final String apkPath = downloadDir + "acme" + System.currentTimeMillis() + ".apk";
    private static String mimeType = "application/vnd.android.package-archive";
    public static String installErrorMsg = "安装包下载错误";
    public static String downloadSuccessMsg = "下载成功";

    private DownloadListener listener;

    private final Context context;
    private final String url;
    /**
     * Bytes written so far. It is sent as the Range start and used as the progress value, and it
     * is reset to 0 when a response rewrites the file from the beginning.
     */
    private int rangeOffset;
    /**
     * True until the first accepted response, which forces that write to truncate the file rather
     * than append.
     */
    private boolean firstChunk;
    private boolean cancelled;
    private final UpdateWidget updateWidget;


    public ApkDownloader(Context context, String url) {
        this.context = context;
        this.url = url;
        rangeOffset = 0;
        firstChunk = true;
        cancelled = false;

        updateWidget = new UpdateWidget(this.context);
        boolean hasRight = true;
        // Below API 26 there is no per-app unknown-sources check, so the flag stays true and the
        // download proceeds.
        if (Build.VERSION.SDK_INT >= 26) {
            hasRight = context.getPackageManager().canRequestPackageInstalls();
        }
        if (hasRight) {
            requestAndDownload();
        } else {
            // On this path only the settings screen opens; nothing in this class starts the
            // download after the permission is granted.
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            context.startActivity(intent);
        }

    }

    public void requestAndDownload() {

        // The context is cast to Activity here and in downloadFile, so the constructor needs an
        // Activity context.
        PermissionHelper permissionHelper = PermissionHelper.create((Activity) context);
        if (permissionHelper.hasAllPermissions(PermissionHelper.storagePermissions)) {
            showAndDownload();
        } else {
            PermissionHelper.requestPermissionsWithRationale(context,
                    "示例应用想访问读写设备上的文件的权限，便于下载最新版本",
                    PermissionHelper.storagePermissions,
                    "com.hx.sobu.is_request_storage_permisson",
                    new OnStateListener() {

                        @Override
                        public void onStart() {
                            showAndDownload();
                        }

                        @Override
                        public void onStop() {
                            showAndDownload();
                        }
                    });
        }
    }

    public interface DownloadListener {
        void onResult(String result);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Made non-cancelable so the user cannot dismiss the progress dialog with the back button
     * while the thread writes to it.
     */
    private void showAndDownload() {
        updateWidget.setCancelable(false);
        updateWidget.show();
        startDownloadThread();
    }

    private void startDownloadThread() {
        new Thread() {

            @Override
            public void run() {
                // Runs off the main thread because downloadFile blocks on network I/O. After a
                // file is returned it waits 3.5 s in total before launching the installer. The
                // failure paths inside downloadFile post their own handling, and a null return
                // from an unmounted storage state shows nothing.
                try {
                    File apk = downloadFile(url, updateWidget);
                    sleep(3000);
                    if (apk != null) {
                        sleep(500);
                        installApk(apk, context);
                        updateWidget.dismiss();
                    }
                } catch (Exception e) {
                    updateWidget.dismiss();
                    if (listener != null) {
                        listener.onResult(installErrorMsg);
                    }
                }
            }
        }.start();
    }


    private File downloadFile(String url, UpdateWidget updateWidget) {
        File apk = null;
        // Downloads only when external storage is mounted; otherwise it returns null without
        // showing any message.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                HttpClient client = HttpClientProvider.getClient();
                HttpGet get = new HttpGet(url);
                // Resume from the bytes already written
                get.setHeader("Range", "bytes=" + rangeOffset + "-");
                HttpResponse response = client.execute(get);
                // Both 206 partial content and 200 are accepted. Any other status dismisses the
                // dialog and reports the error message on the UI thread, then returns null.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT || response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    InputStream in = response.getEntity().getContent();
                    File dir = new File(downloadDir);
                    if (!dir.exists()) {
                        // mkdir creates only the last path segment, so the parent storage
                        // directory must already exist.
                        dir.mkdir();
                    }
                    apk = new File(apkPath);
                    FileOutputStream out;
                    // A 200 means the server sent the whole file, so the file is rewritten from
                    // offset 0, as on the first response. The max comes from Content-Length, which
                    // is -1 when unknown and is clamped to 0 by setMax. On a later 206 the file is
                    // opened for append. Example: after 307200 bytes and a retry, the request
                    // sends "bytes=307200-" and the new data is appended.
                    if (firstChunk || response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        updateWidget.setMax((int) response.getEntity().getContentLength());
                        firstChunk = false;
                        rangeOffset = 0;
                        out = new FileOutputStream(apk);
                    } else {
                        out = new FileOutputStream(apk, true);
                    }
                    BufferedInputStream bin = new BufferedInputStream(in);
                    byte[] buffer = new byte[1024];
                    int readLength;
                    updateWidget.setProgress(rangeOffset);
                    try {
                        // Reads in 1024-byte blocks. rangeOffset grows only after each write, so
                        // after an interruption it equals the bytes actually stored.
                        while ((readLength = bin.read(buffer)) != -1) {
                            out.write(buffer, 0, readLength);
                            rangeOffset += readLength;
                            updateWidget.setProgress(rangeOffset);
                        }
                    } finally {
                        out.close();
                        bin.close();
                        in.close();
                    }
                    return apk;
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            updateWidget.dismiss();
                            if (listener != null) {
                                listener.onResult(installErrorMsg);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        showRetryDialog();
                    }
                });
            }
        }
        return null;
    }

    /**
     * Choosing to continue shows the progress dialog again and starts a new thread, which resumes
     * from the current rangeOffset. Choosing to give up sets cancelled and reports the error
     * message to the listener.
     */
    private void showRetryDialog() {
        if (updateWidget != null) {
            updateWidget.dismiss();
        }
        new AlertDialog.Builder(context).setCancelable(false).setTitle("下载中断").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                updateWidget.show();
                startDownloadThread();
            }
        }).setNegativeButton("放弃更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
                if (listener != null) {
                    listener.onResult(installErrorMsg);
                }
            }
        }).show();
    }

    private void notifySuccess() {
        if (listener != null) {
            listener.onResult(downloadSuccessMsg);
        }
    }

    /**
     * FileProvider.getUriForFile throws unless a provider with authority packageName + ".provider"
     * covers the download directory. The read-grant flag lets the installer open that content URI.
     */
    private void installApk(File apk, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk), mimeType);
        context.startActivity(intent);
    }

}
