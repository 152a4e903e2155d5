/*
 * Identifies a product by either pid or pro_num, plus optional flags. Each constructor sets only
 * one identifier, leaving the other at 0 or null, and leaves the scene, business, from_user,
 * from_type and is_filter flags at their defaults.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 只需要pid的基本类型实体
 */
public class BaseProductParams extends BaseRequest {

    private static final long serialVersionUID = 7045251060827562010L;

    public int pid;
    public int type;
    public int scene;
    public int business;
    public int from_user;
    public int from_type;
    public String pro_num;
    public int is_filter;

    /**
     * Sets only pid; pro_num stays null and every flag stays 0.
     */
    public BaseProductParams(int pid) {
        this.pid = pid;
    }

    public BaseProductParams(String pro_num) {
        this.pro_num = pro_num;
    }

    /**
     * requestId and serverId go to BaseRequest, and this class's int type and scene stay 0.
     */
    public BaseProductParams(String requestId, String serverId, String pro_num) {
        super(requestId, serverId);
        this.pro_num = pro_num;
    }

    public BaseProductParams(String requestId, String serverId, int pid) {
        super(requestId, serverId);
        this.pid = pid;
    }

    /**
     * The only constructor that sets type alongside pid.
     */
    public BaseProductParams(Context context, int pid, int type) {
        super(context);
        this.pid = pid;
        this.type = type;
    }
}
