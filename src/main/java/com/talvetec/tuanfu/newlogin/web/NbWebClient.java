/*
 * Enum singleton that, on first access, builds an OkHttp client, a Retrofit instance on
 * AppConstants.apiUrl, and the NbLoginInterface proxy, which callers then fetch through
 * getNbLoginInterface.
 */
package com.talvetec.tuanfu.newlogin.web;

import com.talvetec.tuanfu.newlogin.api.NbLoginInterface;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum NbWebClient {
    INSTANCE;

    private NbLoginInterface nbLoginInterface;

    //    单例模式
    public static NbWebClient getInstance(){
        return INSTANCE;
    }

    /**
     * Construction order matters: the interface is created from the Retrofit built on this client,
     * so its calls pass through that client's interceptors and this Retrofit's converters.
     */
    NbWebClient() {
        initWebInterface(createRetrofit(createOkHttpClient()));
    }

    public OkHttpClient createOkHttpClient(){
        // 日志显示级别，不输出header和body，避免token和密码写进日志
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;

        // 新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);
        // Application interceptors run in the order added, so the logger sees the request after
        // NbHeaderInterceptor has rewritten the body and header.
        return new OkHttpClient.Builder()
                // 设置超时时间10s
                .connectTimeout(10, TimeUnit.SECONDS)
                // 设置读取超时时间60s
                .readTimeout(60, TimeUnit.SECONDS)
                // 设置写入超时时间60s
                .writeTimeout(60, TimeUnit.SECONDS)
                // 放在logging前面
                .addInterceptor(new NbHeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();
    }

    public Retrofit createRetrofit(OkHttpClient client){
        // Converter factories are tried in the order added, and NbConverter returns a converter
        // for any type it is asked about.
        return new Retrofit.Builder()
                .baseUrl(AppConstants.apiUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(NbConverter.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    public void initWebInterface(Retrofit retrofit) {
        nbLoginInterface = retrofit.create(NbLoginInterface.class);
    }

    public NbLoginInterface getNbLoginInterface() {
        return nbLoginInterface;
    }
}
