/*
 * Builds the common fields shared by request parameter objects and turns the public fields of any
 * instance, subclass fields included, into name/value pairs for a form body. The constructors read
 * the version name, device details, network type and current user from SystemUtils and GlobalState
 * at construction time, and pack them into the "point" string. getParams then walks every public
 * field of the runtime class, keeps those ParamsUtil.isNotNull accepts, and sends two fields under
 * key names that cannot be Java identifiers.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 带参baseBean
 */
public class BaseParams implements Serializable {
    private static final long serialVersionUID = 8898496463025282480L;

    /**
     * Field initializers run before the constructor body, so token is the login token read at
     * construction.
     */
    public String token = GlobalState.getToken();
    public String version;
    public String point;

    /**
     * User id falls back to 0 when no current user is set. The request id is the current time in
     * milliseconds followed by SystemUtils.randomId(), and serverId is written empty.
     */
    public BaseParams(Context context) {
        version = SystemUtils.getVersionName(context);
        int user_id = 0;
        if (GlobalState.currentUser != null)
            user_id = GlobalState.currentUser.getUid();
        if (context != null) {
            // network and userId are written without quotes, while every other value is wrapped in
            // quotes.
            point = "{\"os\":\"1\",\"serverId\":\"\",\"brand\":\"" + SystemUtils.getBrand() + "\",\"soubuVersion\":\"" + SystemUtils.getVersionName(context) + "\",\"definition\":\"" + SystemUtils.getScreenSizeString(context) + "\"," +
                    "\"deviceName\":\"" + SystemUtils.getModel() + "\",\"version\":\"" + SystemUtils.getOsRelease() + "\",\"network\":" + SystemUtils.getNetworkType(context)
                    + ",\"userId\":" + user_id + ",\"deviceId\":\"" + GlobalState.deviceId + "\",\"requestId\":\"" + System.currentTimeMillis() + SystemUtils.randomId() + "\"}";
        } else {
            // A null context leaves point empty rather than null, so the field still has a value.
            point = "";
        }
    }

    /**
     * Same as the one-argument constructor, except requestId and serverId come from the caller
     * instead of being generated or left empty.
     */
    public BaseParams(Context context, String requestId, String serverId) {
        version = SystemUtils.getVersionName(context);
        int user_id = 0;
        if (GlobalState.currentUser != null)
            user_id = GlobalState.currentUser.getUid();
        if (context != null) {
            point = "{\"os\":\"1\",\"serverId\":\"" + serverId + "\",\"brand\":\"" + SystemUtils.getBrand() + "\",\"soubuVersion\":\"" + SystemUtils.getVersionName(context) + "\",\"definition\":\"" + SystemUtils.getScreenSizeString(context) + "\"," +
                    "\"deviceName\":\"" + SystemUtils.getModel() + "\",\"version\":\"" + SystemUtils.getOsRelease() + "\",\"network\":" + SystemUtils.getNetworkType(context)
                    + ",\"userId\":" + user_id + ",\"deviceId\":\"" + GlobalState.deviceId + "\",\"requestId\":\"" + requestId + "\"}";
        } else {
            point = "";
        }
    }

    /**
     * 获取客户端的Params
     *
     * @return body
     */
    public LinkedList<BasicNameValuePair> getParams() {
        LinkedList<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
        // getFields returns only public fields, inherited ones included, so token, version and
        // point are sent along with subclass fields, and private fields are never read here.
        Field[] fields = this.getClass().getFields();
        for (Field field : fields) {
            try {
                // A field named uses_top is added even when isNotNull rejects it.
                if (ParamsUtil.isNotNull(field.getType().getSimpleName(), field.get(this))
                        || field.getName().equals("uses_top")) {
                    if (field.getName().equals("anew")) {
                        // new is a Java keyword, so the value is held in a field named anew and
                        // sent under the key "new".
                        list.add(new BasicNameValuePair("new", field.get(this).toString()));
                    } else if (field.getName().equals("strpackage")) {
                        // Likewise, package is a keyword, so strpackage is sent as "package".
                        list.add(new BasicNameValuePair("package", field.get(this).toString()));
                    } else {
                        list.add(new BasicNameValuePair(field.getName(), field.get(this).toString()));
                    }
                }
            } catch (IllegalArgumentException e) {
                // A failed read is printed and that field is skipped, while the loop goes on with
                // the rest.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
