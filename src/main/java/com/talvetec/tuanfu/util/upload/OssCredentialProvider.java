/*
 * Fetches temporary OSS credentials with a blocking POST to the server's STS endpoint and turns
 * the JSON reply into an OSSFederationToken. The four fields are read from the reply's result
 * object when it has one, otherwise from the top level. Every failure reaches the SDK as a
 * ClientException.
 */
package com.talvetec.tuanfu.util.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvetec.tuanfu.util.AppConstants;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gets the OSS client's temporary (STS) credentials from the app's server
 * (Services/aliyun_oss_sts under AppConstants.apiUrl); the SDK asks again when they expire.
 */
public class OssCredentialProvider extends OSSFederationCredentialProvider {

    /**
     * One OkHttpClient for all providers, so they share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        Request request = new Request.Builder()
                .url(AppConstants.apiUrl + "Services/aliyun_oss_sts")
                .post(new FormBody.Builder().add("params", "{}").build())
                .build();
        // execute blocks the calling thread; try-with-resources closes the response on every path.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new ClientException("STS request failed: HTTP " + response.code());
            }
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonObject result = json.has("result") ? json.getAsJsonObject("result") : json;
            return new OSSFederationToken(
                    result.get("AccessKeyId").getAsString(),
                    result.get("AccessKeySecret").getAsString(),
                    result.get("SecurityToken").getAsString(),
                    result.get("Expiration").getAsString());
        } catch (ClientException e) {
            // Rethrown unchanged, so the message with the HTTP status is not wrapped again by the
            // catch below.
            throw e;
        } catch (Exception e) {
            // Bad JSON, a missing field and network errors all end up here.
            throw new ClientException("STS request failed", e);
        }
    }
}
