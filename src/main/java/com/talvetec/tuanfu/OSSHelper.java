/*
 * Builds one OSS client for the fixed endpoint. It signs requests through OssCredentialProvider
 * and uses 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries
 * after an error. App.initOss takes the client through getOssClient.
 */
package com.talvetec.tuanfu;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.talvetec.tuanfu.util.upload.OssCredentialProvider;

public class OSSHelper {
    public static String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com/";

    private OSS ossClient;

    public OSSHelper(Context context) {
        OssCredentialProvider credentialProvider = new OssCredentialProvider();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // Turns on the OSS SDK's log output before the client is built.
        OSSLog.enableLog();
        ossClient = new OSSClient(context, OSS_ENDPOINT, credentialProvider, conf);
    }

    public OSS getOssClient() {
        return ossClient;
    }
}
