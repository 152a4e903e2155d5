/*
 * Common request fields: serverId, and a requestId built as the current time in milliseconds
 * followed by the text of SystemUtils.randomId().
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;

import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    public String serverId, requestId;

    public BaseRequest() {
        this.serverId = "";
        this.requestId = System.currentTimeMillis() + SystemUtils.randomId();
    }

    /**
     * Ignores the context and does the same as the no-arg constructor.
     */
    public BaseRequest(Context context) {
        this.serverId = "";
        this.requestId = System.currentTimeMillis() + SystemUtils.randomId();
    }

    /**
     * Both ids are taken as given, with no generated requestId.
     */
    public BaseRequest(String requestId, String serverId) {
        this.serverId = serverId;
        this.requestId = requestId;
    }

    public BaseRequest(Context context, String requestId, String serverId) {
        this.serverId = serverId;
        this.requestId = requestId;
    }
}
