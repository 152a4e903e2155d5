/*
 * Retrofit converter factory that uses the shared Gson instance in both directions. Request
 * objects are serialized to JSON and sent as a single form field named params. Response bodies are
 * read to text through ResponseBodies and parsed with the adapter for the declared return type.
 */
package com.talvetec.tuanfu.newlogin.web;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.talvetec.circle.gson.GsonUtil;
import com.talvetec.tuanfu.newlogin.forms.ResponseBodies;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义 Converter
 * 处理请求的数据Field 和 解析返回的数据
 */
public final class NbConverter extends Converter.Factory{


    public static NbConverter create() {
        return new NbConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returns a converter for every type, so when this factory is registered first, Retrofit
        // stops here and does not consult later factories for request bodies.
        TypeAdapter<?> adapter = GsonUtil.getGson().getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = GsonUtil.getGson().getAdapter(TypeToken.get(type));

        return new GsonResponseConverter(adapter);
    }

    private class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

        private TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Form-encodes the JSON, so the server receives params=<url-encoded JSON>; the header
            // interceptors later parse this value back into a map.
            return new FormBody.Builder().add("params",adapter.toJson(value)).build() ;
        }
    }

    private class GsonResponseConverter<T> implements Converter<ResponseBody, T> {

        private TypeAdapter<T> adapter;

        public GsonResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return adapter.fromJson(ResponseBodies.readBody(value));
        }


    }


}
