/*
 * OkHttp interceptor that signs requests with a plain MD5 over sorted key=value text. Header
 * fields from HeaderEntity are sorted ascending by key. GET query pairs are parsed from the URL,
 * and POST form values are parsed as JSON maps and merged. The sign string is the parameter text,
 * then the header text, then check_key, with every "null" substring removed. Its MD5 is added as
 * sign, and POST bodies are replaced by a single params JSON field.
 */
package com.talvetec.tuanfu.newlogin.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talvetec.circle.gson.GsonUtil;
import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.entity.HeaderEntity;
import com.talvetec.tuanfu.newlogin.web.MD5Factory;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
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
public class NbHeaderInterceptorPro implements Interceptor {

    private String GET = "GET", POST = "POST";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.print("给所有的网络请求加上IamTalvetec");
        Request request = chain.request();
        HeaderEntity headerEntity = new HeaderEntity(App.getInstance());
        String header = GsonUtil.getGson().toJson(headerEntity);
        // Round-trips the Gson output through fastjson to get a map; the TreeMap copy below gives
        // ascending key order, so {os:1, app:2} becomes "app=2&os=1&".
        Map<String, Object> headerMap = (Map<String, Object>) JSON.parse(header);
        Map<String, Object> map = new TreeMap<>();
        map.putAll(headerMap);
        Iterator<String> iter = map.keySet().iterator();
        StringBuilder header_query_sign = new StringBuilder();
        String str,temp1;
        while (iter.hasNext()) {
            temp1 = iter.next().toString();
            str = new StringBuilder().append(temp1).append("=").append(map.get(temp1)).append("&").toString();
            header_query_sign.append(str);
        }
        StringBuilder get_query_sign = new StringBuilder();
        // Descending key order applies to POST only; a GET replaces this map with getMap, which
        // sorts ascending.
        Map<String, Object> bodyMap = new TreeMap<>(new Comparator<String>() {
            /*规定降序排列*/
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        if (request.method().equals(GET)) {
            String[] url_list_1 = request.url().url().toString().split("\\?");
            String[] url_list;
            Map<String, Object> getMap = new TreeMap<>();

            if (url_list_1.length > 1) {
                url_list = url_list_1[1].split("&");
                for (String tmp : url_list) {
                    // Pairs without exactly one '=' (such as a bare flag or a value containing
                    // '=') are skipped. Values stay URL-encoded as they appear in the URL, and a
                    // repeated key keeps its last value.
                    String[] get_value =  tmp.split("=");
                    if (get_value.length == 2) {
                        getMap.put(get_value[0], get_value[1]);
                    }
                }
                Iterator<String> iter_get = getMap.keySet().iterator();
                get_query_sign = new StringBuilder();
                String str1,temp2;
                while (iter_get.hasNext()) {
                    temp2 = iter_get.next().toString();
                    str1 = new StringBuilder().append(temp2).append("=").append(getMap.get(temp2)).append("&").toString();
                    get_query_sign.append(str1);
                }
            }
            bodyMap = getMap;
        } else if (request.method().equals(POST)) {
            FormBody.Builder newBuilder = new FormBody.Builder();
            if (request.body() instanceof FormBody) {
                FormBody oidFormBody = (FormBody) request.body();
                for (int i = 0; i < oidFormBody.size(); i++) {
                    newBuilder.addEncoded(oidFormBody.encodedName(i),
                            oidFormBody.encodedValue(i));
                }
            }
            FormBody newFormBody = newBuilder.build();

            for (int i = 0; i < newFormBody.size(); i++) {
                Map<String, Object> mapOri = (Map<String, Object>) JSON.parse(newFormBody.value(i));
                // Later form values overwrite earlier keys; with keys a and b the text reads
                // "b=..&a=..&" because of the descending comparator.
                bodyMap.putAll(mapOri);
            }
            Iterator<String> iter_post = bodyMap.keySet().iterator();
            get_query_sign = new StringBuilder();
            String str1,temp2;
            while (iter_post.hasNext()) {
                temp2 = iter_post.next().toString();
                str1 = new StringBuilder().append(temp2).append("=").append(bodyMap.get(temp2)).append("&").toString();
                get_query_sign.append(str1);
            }
        }
        String tempString = "check_key=" + (headerEntity.getRequest_time() * 3L + 2020L);
        String sign = get_query_sign.toString() + header_query_sign.toString() + tempString;
        // Removes the literal text null anywhere, which covers null values from the maps but also
        // that substring inside keys or values.
        sign = sign.replace("null","");
        // sign is added after the sign text was built, so it is not part of its own hash.
        bodyMap.put("sign", MD5Factory.encoding(sign));
        RequestBody content = new FormBody.Builder()
                .add("params", JSON.toJSONString(bodyMap, SerializerFeature.WriteMapNullValue))
                .build();


        // Request对象是不可变的，需要通过newBuilder创建一个新的修改对象
        Request.Builder requestBuilder = request.newBuilder()
                .header("IamTalvetec-Agent", header)
                .method(request.method(), request.method().equals(POST) ? content : request.body());


        Response response = chain.proceed(requestBuilder.build());
        return response;
    }
}
