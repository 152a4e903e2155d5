/*
 * OkHttp interceptor that signs each request and attaches device header data. It serializes a
 * HeaderEntity to JSON for the IamTalvetec-Agent header. It derives a signature by hashing and
 * splicing MD5 strings built from the request time, device and token. For POST requests it merges
 * every JSON form value into one sorted map, adds the signature as talvetec_sign, and replaces the
 * body with a single params field. Other methods keep their original body.
 */
package com.talvetec.tuanfu.newlogin.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talvetec.circle.gson.GsonUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.entity.HeaderEntity;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 拦截器
 * 在这个拦截器里面对请求进行处理，添加签名，在请求里面添加header信息
 */
public class NbHeaderInterceptor implements Interceptor {

    private String GET = "GET",POST = "POST";
    private static final String TAG = "NbHeaderInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HeaderEntity headerEntity = new HeaderEntity(App.getInstance());
        String header = GsonUtil.getGson().toJson(headerEntity);
        // Check key derivation: a request time of 100 gives 100*3+2020 = 2320, and that decimal
        // string is hashed into oldkey.
        long checkKey = headerEntity.getRequest_time() * 3L + 2020L;
        String oldkey = "", curTime = "" + checkKey, newkey = "";
        oldkey = MD5Factory.encoding(curTime);
        newkey = MD5Factory.encoding(headerEntity.getDevice() + oldkey + headerEntity.getToken());
        char[] newArray = newkey.toCharArray();
        String newArrStr = "";
        String newkey_sub ;

        // 取新key前四个字符的编码拼成数字串
        for (int i = 0; i < 4; i++) {
            // Appends decimal char codes, not the characters: hex digits give 48..57 and letters
            // give 97..102, so "a3f0" yields "975110248", and only its first four digits are used
            // below.
            newArrStr = newArrStr + (int) newArray[i];
        }

        char[] insertDigits = newArrStr.toCharArray();
        // 把老key按8位拆分，依次插入到新key中数字串指定的位置
        int start = 0;
        for (int i = 0; i < 4; i++) {
            newkey_sub = oldkey.substring(start, start + 8);
            start = start + 8;
            // Each insert point is a single digit 0..9 and newkey is at least 32 chars long, so
            // substring stays in range. With the example above, the 8-char slices of oldkey go in
            // at 9, 7, 5 and 1 of the growing string, which ends at 64 chars.
            int insertPoint = Integer.parseInt(String.valueOf(insertDigits[i]));
            newkey = newkey.substring(0,insertPoint) + newkey_sub + newkey.substring(insertPoint,newkey.length());
        }

        String md5_final_key = MD5Factory.encoding(newkey);



        // 合并请求中json格式的参数
        Map<String,Object> bodyMap = new TreeMap<>();

        if (request.method().equals(POST)) {
            FormBody.Builder newBuilder = new FormBody.Builder();
            if (request.body() instanceof FormBody) {
                FormBody oidFormBody = (FormBody) request.body();
                for (int i = 0; i < oidFormBody.size(); i++){
                    newBuilder.addEncoded(oidFormBody.encodedName(i),
                            oidFormBody.encodedValue(i));
                }
            }
            FormBody newFormBody = newBuilder.build();

            for (int i = 0; i < newFormBody.size(); i++){
                Map<String,Object> map = (Map<String, Object>) JSON.parse(newFormBody.value(i));
                bodyMap.putAll(map);
            }
        }
        bodyMap.put("talvetec_sign", md5_final_key);
        RequestBody content = new FormBody.Builder()
                .add("params", JSON.toJSONString(bodyMap, SerializerFeature.WriteMapNullValue))
                .build();


        // Request对象是不可变的，需要通过newBuilder创建一个新的修改对象
        Request.Builder requestBuilder = request.newBuilder()
                .header("IamTalvetec-Agent",header)
                .method(request.method(), request.method().equals(POST)? content: request.body());


        Response response  = chain.proceed(requestBuilder.build());
        return response;
    }
}
