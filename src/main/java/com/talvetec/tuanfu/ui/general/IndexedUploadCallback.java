/*
 * Receives the result of one positioned upload; the position and local path come back unchanged,
 * so the caller can match each result to its slot.
 */
package com.talvetec.tuanfu.ui.general;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface IndexedUploadCallback {
    void onUploadSuccess(int pos,String previewName, String fileName);

    void onUploadFailed(int pos,String previewName);

    void onUploadError(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
