/*
 * Builds the app's Retrofit ApiService over an OkHttpClient that adds NbHeaderInterceptor headers.
 * Once a stored agreement flag is true, it also sets up a shared HttpDns service with hosts
 * resolved ahead of time. The DNS service is a static field, so each construction with the flag
 * set replaces the one that getHttpDnsService returns. While the flag is false the field is not
 * set, and it stays null if no earlier instance set it.
 */
package com.talvetec.tuanfu;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvetec.tuanfu.data.ApiService;
import com.talvetec.tuanfu.newlogin.web.NbHeaderInterceptor;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit请求工具类
 */
public class WebHelper {
    static HttpDnsService httpDnsService;

    public WebHelper(Context context) {
        // The HttpDns setup runs only when this stored flag is true; the Retrofit client below is
        // built either way.
        if(SystemUtils.getBooleanPref(context, "com.hx.sobu.is_click_agree")){
            httpDnsService = HttpDns.getService(context, GlobalState.appKey);
            ArrayList<String> hostList = new ArrayList<String>(Arrays.asList("proxy.clothsearch.example", "api.fabricmall.example", "testapi.fabricmall.example", "www.fabricmall.example", "mp.weixin.qq.com"));
            httpDnsService.setPreResolveHosts(hostList);//提前将常见的域名解析了，放在缓存里。
            httpDnsService.setExpiredIPEnabled(true);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new NbHeaderInterceptor());

        OkHttpClient client = buildClient(builder);

        // Lenient Gson accepts slightly malformed JSON in responses instead of failing the parse.
        Gson gson = new GsonBuilder().setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // The apiService field is declared further down, which does not matter because field
        // initializers run before the constructor body.
        apiService = retrofit.create(ApiService.class);
    }

    private String baseHost = null;
    private String getMethod = "GET";
    private String postMethod = "POST";


    private ApiService apiService;

    public ApiService getApiService() {
        return apiService;
    }

    public static HttpDnsService getHttpDnsService() {
        return httpDnsService;
    }



    /**
     * 构建使用系统默认证书校验的OkHttpClient
     *
     * @param builder
     * @return
     */
    public static OkHttpClient buildClient(OkHttpClient.Builder builder) {
        // Adds nothing to the builder, so the client uses the platform's default certificate
        // checks.
        return builder.build();
    }

}
