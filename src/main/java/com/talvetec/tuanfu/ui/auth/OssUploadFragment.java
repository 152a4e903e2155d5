/*
 * Uploads one local file to object storage under a generated key and reports the outcome, tagged
 * with the caller's index, to the listener. uploadFile shows a loading dialog and starts the put
 * asynchronously. Each callback dismisses the dialog before calling the listener, and a failure is
 * also logged and filed as an error report. The listener must be non-null by the time a callback
 * runs, since both paths call it.
 */
package com.talvetec.tuanfu.ui.auth;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.ui.general.FileExtensionUtil;

import java.io.File;
import java.util.List;
import java.util.Random;

public class OssUploadFragment extends AuthBaseFragment {
    /**
     * Set directly or through setListener; the callbacks hand it the index given to uploadFile so
     * the caller can tell which slot finished.
     */
    public UploadListener listener;

    @Override
    public void showToast(int resId) {
        // Unlike the base class, these overrides skip the toast when no activity is attached
        // instead of using the application context, and both use a short duration.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /** The photos whose uploads have finished, i.e. that have an OSS path. */
    protected static int countUploaded(List<UploadImageEntity> entities) {
        int count = 0;
        for (UploadImageEntity entity : entities) {
            // TextUtils.isEmpty treats null and "" alike, so paths [key, null, ""] count as 1.
            if (!TextUtils.isEmpty(entity.getOssPath()))
                count++;
        }
        return count;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void uploadFile(final String filepath, String upPath, final int index) {
        LoadingDialog.showDialog(getContext(), "上传中");
        // The timestamp and a random value below 100000 are summed as numbers before the string
        // join, so millis 1000 plus 42 gives "1042", then a dot and the extension derived from the
        // source file name, with "jpg" passed as the second argument.
        final String filename = (System.currentTimeMillis() + new Random().nextInt(100000) + "." + FileExtensionUtil.getFileExtension(new File(filepath).getName(), "jpg"));
        // The object key is upPath, a separator and the filename, e.g. "auth/1042.jpg"; the third
        // argument is the local path that is read for upload.
        PutObjectRequest put = new PutObjectRequest("tuanfu-online", upPath + File.separator + filename, filepath);

        App.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleUploadFailure(request, clientException, serviceException);
            }

            // Request成功，响应返回的回调
            public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                LoadingDialog.dismissDialogSilently();
                Log.e("onSuccess", request.getObjectKey());
                // The listener receives the full object key, including the upPath prefix, not only
                // the generated filename.
                String key = request.getObjectKey();
                listener.onUploadSuccess(index, filepath, key);
            }

            // 上传失败的回调
            public void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LoadingDialog.dismissDialogSilently();
                Log.e("onFailure", request.getObjectKey());
                // 请求异常。
                if (clientException != null) {
                    // 客户端异常，例如网络异常。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务端异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // The listener is told before the error report is built, so the caller's state is
                // updated even if reporting throws.
                listener.onUploadFailure(index, filepath);
                reportOssError(filepath, clientException, serviceException);
            }

        });
    }

    private void reportOssError(String path, ClientException clientException, ServiceException serviceException) {
        // The report text starts with the local path and both exceptions as strings, one per line;
        // the server fields and the HTTP status are appended only when a service exception exists.
        String detail = path + "\n" + ThrowableUtil.throwableToString(clientException)
                + "\n" + ThrowableUtil.throwableToString(serviceException);
        // 仅客户端异常时没有服务端信息
        if (serviceException != null) {
            detail += "\n" + serviceException.getErrorCode()
                    + "\n" + serviceException.getRequestId()
                    + "\n" + serviceException.getHostId()
                    + "\n" + serviceException.getRawMessage()
                    + "\n" + serviceException.getStatusCode();
        }
        new UploadErrRequest(getActivity(), "OSS_ERROR", detail);

    }


    /**
     * Package-private, so only classes in this package can implement it; index is the value that
     * was passed to uploadFile.
     */
    interface UploadListener {
        void onUploadSuccess(int index, String filepath, String fileKey);

        void onUploadFailure(int index, String filepath);
    }

}
