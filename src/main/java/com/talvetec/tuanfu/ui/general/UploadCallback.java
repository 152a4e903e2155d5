/*
 * Receives an upload's outcome: a single object key from uploadImage, or a JSON array of keys from
 * a batch.
 */
package com.talvetec.tuanfu.ui.general;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface UploadCallback {
    void onUploadSuccess(String fileName);

    void onUploadFailed();

    void onUploadError(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
