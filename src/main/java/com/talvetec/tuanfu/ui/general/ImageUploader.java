/*
 * Uploads local images to the "tuanfu-online" bucket through App.ossClient and reports the
 * resulting object keys to callbacks. Each object key is the folder name, File.separator, and a
 * name built from the current time, a random number and the file's extension. uploadImage
 * compresses and sends one image. uploadImageWithCallback sends one image as given, echoes its
 * position back and reports failures through reportUploadError. uploadImages gathers file paths
 * for uploadImageList, which compresses every image, starts all uploads at once and calls its
 * listener a single time after the last one returns.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.UploadParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class ImageUploader {
    /**
     * Each call returns a new instance; instances hold no fields, so nothing carries over between
     * calls.
     */
    public static ImageUploader create() {
        return new ImageUploader();
    }

    /**
     * On success the callback receives the object key; on failure it receives no details.
     */
    public void uploadImage(final Context context, String fileName, String objectFolderUnderServerUrl, final UploadCallback callback) {
        //图片压缩
        LoadingDialog.showDialog(context, "上传中");
        // From here on, fileName is the path returned by BitmapUtils.compressImage, so that file
        // is what gets uploaded.
        fileName = BitmapUtils.compressImage(fileName).getPath();
        File file = new File(fileName);
        // The milliseconds and the random int below 100000 are added as numbers before the dot is
        // appended. For example, 1000 ms plus 42 gives "1042.jpg" when the extension is jpg.
        String filename = (System.currentTimeMillis()
                + new Random().nextInt(100000))
                + "."
                + FileExtensionUtil.getFileExtension(file.getName(),"jpg");
        // With folder "avatar" the key is "avatar/1042.jpg". The third argument is the local file
        // whose bytes are sent.
        PutObjectRequest put = new PutObjectRequest("tuanfu-online",
                objectFolderUnderServerUrl + File.separator
                        + filename, fileName);
        // asyncPutObject returns immediately, and the outcome arrives later through one of the two
        // callbacks below.
        App.ossClient.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest ossRequest, OSSResult result) {
                handleSuccess((PutObjectRequest) ossRequest, (PutObjectResult) result);
            }

            @Override
            public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
                handleFailure((PutObjectRequest) ossRequest, clientException, serviceException);
            }

            // The key is read back from the request, so it matches the one built above.
            private void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("onSuccess", request.getObjectKey());
                String fileName = request.getObjectKey();
                callback.onUploadSuccess(fileName);
            }

            // The two exceptions are each null-checked before logging, since either may be absent.
            private void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("onFailure", request.getObjectKey());
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                callback.onUploadFailed();
            }
        });
    }

    /**
     * 上传图片 并需要返回的onlineUrl位置
     *
     * @param fileName                  图片绝对路径
     * @param objectFolderUnderServerUrl 指定的文件夹名
     * @param callback                  上传后返回的图片远程链接
     */
    public void uploadImageWithCallback(final Context context, final String fileName, String objectFolderUnderServerUrl, final int pos, final IndexedUploadCallback callback) {
        // The file goes up exactly as given, with no compression. The loading dialog is dismissed
        // on both success and failure.
        LoadingDialog.showDialog(context, "上传中");
        File file = new File(fileName);
        // The name is built as in uploadImage: milliseconds plus a random int, added numerically,
        // then the extension.
        String filename = (System.currentTimeMillis()
                + new Random().nextInt(100000))
                + "."
                + FileExtensionUtil.getFileExtension(file.getName(),"jpg");
        PutObjectRequest put = new PutObjectRequest("tuanfu-online",
                objectFolderUnderServerUrl + File.separator
                        + filename, fileName);
        App.ossClient.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest ossRequest, OSSResult result) {
                handleSuccess((PutObjectRequest) ossRequest, (PutObjectResult) result);
            }

            @Override
            public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
                handleFailure((PutObjectRequest) ossRequest, clientException, serviceException);
            }

            private void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                LoadingDialog.dismissDialogSilently();
                Log.e("onSuccess", request.getObjectKey());
                String objectKey = request.getObjectKey();
                // pos and the local path are passed back unchanged, so the caller can tie each
                // result to the item it started, whatever order uploads finish in.
                callback.onUploadSuccess(pos, fileName, objectKey);
            }

            private void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LoadingDialog.dismissDialogSilently();
                Log.e("onFailure", request.getObjectKey());
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // The caller hears of the failure first; the details are then passed to
                // reportUploadError.
                callback.onUploadFailed(pos, fileName);
                reportUploadError(context, fileName, clientException, serviceException);
            }
        });
    }

    /**
     * 上传多图
     *
     * @param objectFolderUnderServerUrl 指定的文件夹名
     * @param listener                   上传图片的监听器
     */
    public void uploadImages(final Context context, List<UploadParams> uploadPics, String objectFolderUnderServerUrl, final UploadCallback listener) {
        // Null or empty input only shows a toast, and the listener is never called.
        if (uploadPics == null || uploadPics.size() == 0) {
            Toast.makeText(context, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> urlList = new ArrayList<>();
        // Entries with no file are skipped, so the path list can be shorter than uploadPics. If
        // none has a file, uploadImageList shows the toast.
        for (int i = 0; i < uploadPics.size(); i++)
            if (uploadPics.get(i).file != null)
                urlList.add(uploadPics.get(i).file.getPath());
        uploadImageList(context, urlList, objectFolderUnderServerUrl, listener);
    }

    /**
     * 上传多图
     *
     * @param objectFolderUnderServerUrl 指定的文件夹名
     * @param listener                   上传图片的监听器
     */
    public void uploadImageList(final Context context, List<String> tempImageList, String objectFolderUnderServerUrl, final UploadCallback listener) {
        if (tempImageList == null || tempImageList.size() == 0) {
            Toast.makeText(context, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showDialog(context, context.getResources().getString(R.string.loading));

        final List<String> imageList = new ArrayList<>();

        //处理图片压缩
        for (int i = 0; i < tempImageList.size(); i++) {
            // Each path is replaced by its compressed path, keeping the input order.
            imageList.add(BitmapUtils.compressImage(tempImageList.get(i)).getPath());
        }

        // The stack serves as a counter of unfinished uploads, with one entry per image; only its
        // size is ever read. With 3 images it starts at 3, and the listener fires when the third
        // callback brings it to 0.
        final Stack<String> loadTask = new Stack<>();
        for (int i = 0; i < imageList.size(); i++)
            loadTask.push(i + "");
        // Successful keys are collected in completion order, which need not match the order of
        // imageList.
        final List<String> uploadFileNames = new ArrayList<>();
        // The start time is used only to log elapsed milliseconds per upload.
        final long startMillis = System.currentTimeMillis();
        for (int i = 0; i < imageList.size(); i++) {
            // Here the milliseconds and the random int are joined as text, not added. For example,
            // 1000 ms and 42 give "100042.jpg".
            String filename = System.currentTimeMillis() + "" + new Random().nextInt(100000) + "." + FileExtensionUtil.getFileExtension(new File(imageList.get(i)).getName(), "jpg");
            PutObjectRequest put = new PutObjectRequest("tuanfu-online",
                    objectFolderUnderServerUrl + File.separator + filename, imageList.get(i));
            // Every upload starts inside this loop without waiting; the callbacks below complete
            // the batch.
            App.ossClient.asyncPutObject(put, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest ossRequest, OSSResult result) {
                    handleSuccess((PutObjectRequest) ossRequest, (PutObjectResult) result);
                }

                @Override
                public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
                    handleFailure((PutObjectRequest) ossRequest, clientException, serviceException);
                }

                private void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.print(request.getObjectKey() + (System.currentTimeMillis() - startMillis));
                    String fileName = request.getObjectKey();
                    // The add, pop and size check run under one lock on loadTask. Without it, two
                    // callbacks finishing together could both see the count reach 0, or both miss
                    // it.
                    synchronized (loadTask) {
                        uploadFileNames.add(fileName);
                        loadTask.pop();
                        if (loadTask.size() == 0) {
                            Logger.print("imagelistsize" + uploadFileNames.size());
                            // The listener receives a JSON array of keys, such as
                            // ["avatar/1.jpg","avatar/2.jpg"].
                            String json = new Gson().toJson(uploadFileNames);
                            Logger.print("uploadFileNamesjson:" + json);
                            if (uploadFileNames.size() == 0) {
                                listener.onUploadFailed();
                            } else {
                                listener.onUploadSuccess(json);
                            }
                        }
                    }
                }

                private void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    Logger.print(request.getObjectKey() + (System.currentTimeMillis() - startMillis));
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        Logger.print("ErrorCode" + serviceException.getErrorCode());
                        Logger.print("RequestId" + serviceException.getRequestId());
                        Logger.print("HostId" + serviceException.getHostId());
                        Logger.print("RawMessage" + serviceException.getRawMessage());
                    }
                    synchronized (loadTask) {
                        // A failure still pops one entry, so the batch completes once every upload
                        // has returned either way. With 3 images where 1 fails, the listener gets
                        // onUploadSuccess with a 2-key array. Only when all fail does it get
                        // onUploadFailed.
                        loadTask.pop();
                        if (loadTask.size() == 0) {
                            String json = new Gson().toJson(uploadFileNames);
                            Logger.print("imagelistsizeonFailure=" + uploadFileNames.size());
                            if (uploadFileNames.size() == 0) {
                                listener.onUploadFailed();
                            } else {
                                listener.onUploadSuccess(json);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Joins the local path and both exceptions, rendered by ThrowableUtil, with newlines. The
     * resulting text goes to a new UploadErrRequest tagged "OSS_ERROR".
     */
    private void reportUploadError(Context context, String filename, ClientException clientException, ServiceException serviceException) {
        String message = filename + "\n" + ThrowableUtil.logThrowable(clientException) + "\n" + ThrowableUtil.logThrowable(serviceException);
        // a client-side failure comes without a service exception
        if (serviceException != null) {
            // The service fields are appended in this order: error code, request id, host id, raw
            // message, then status code.
            message += "\n" + serviceException.getErrorCode() + "\n" + serviceException.getRequestId() + "\n" + serviceException.getHostId() + "\n" + serviceException.getRawMessage() + "\n" + serviceException.getStatusCode();
        }
        new UploadErrRequest(context, "OSS_ERROR", message);
    }
}
