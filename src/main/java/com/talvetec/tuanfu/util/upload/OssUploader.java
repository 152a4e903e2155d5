package com.talvetec.tuanfu.util.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvetec.tuanfu.constant.StoragePaths;

import java.io.File;
import java.util.Random;

/**
 * Uploads a local file to the app's OSS bucket under a folder, with a new name (time + random +
 * the file's extension). The callback (called on the SDK's thread) hears the progress in percent,
 * then the object key or the failure; requestCode comes back unchanged so a screen can tell its
 * uploads apart.
 */
public class OssUploader {

    /**
     * What an upload reports. Screens implement the names of their version (onSuccess or
     * onUploadSuccess, ...); the uploader calls the first names, which pass on to the others.
     */
    public interface UploadCallback {

        default void onSuccess(int requestCode, String localPath, String ossPath) {
            onUploadSuccess(requestCode, localPath, ossPath);
        }

        default void onUploadSuccess(int requestCode, String localPath, String ossPath) {
        }

        default void onFailure(int requestCode, String localPath, ClientException clientException,
                               ServiceException serviceException) {
            onUploadError(requestCode, localPath, clientException, serviceException);
        }

        default void onUploadError(int requestCode, String localPath, ClientException clientException,
                                   ServiceException serviceException) {
            onUploadFailure(requestCode, localPath, clientException, serviceException);
        }

        default void onUploadFailure(int requestCode, String localPath, ClientException clientException,
                                     ServiceException serviceException) {
        }

        default void onProgress(int percent, String localPath, int requestCode) {
            onUploadProgress(percent, localPath, requestCode);
        }

        default void onUploadProgress(int percent, String localPath, int requestCode) {
        }
    }

    private static final Random RANDOM = new Random();

    /** Object key of a new upload of localPath into folder. */
    static String objectKey(String localPath, String folder) {
        String name = new File(localPath).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : ".jpg";
        return folder + "/" + System.currentTimeMillis() + RANDOM.nextInt(100000) + ext;
    }

    public static void upload(final String localPath, String folder, final int requestCode,
                              final UploadCallback callback, OSS oss) {
        PutObjectRequest put = new PutObjectRequest(StoragePaths.BUCKET_NAME, objectKey(localPath, folder), localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (totalSize > 0) {
                    callback.onProgress((int) (currentSize * 100 / totalSize), localPath, requestCode);
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(requestCode, localPath, request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                callback.onFailure(requestCode, localPath, clientException, serviceException);
            }
        });
    }

    public static void uploadFile(String localPath, String folder, int requestCode,
                                  UploadCallback callback, OSS oss) {
        upload(localPath, folder, requestCode, callback, oss);
    }
}
