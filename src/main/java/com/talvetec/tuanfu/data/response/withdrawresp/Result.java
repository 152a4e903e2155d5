/*
 * Gson maps pre_id, rest and passwd_err into three int fields through @SerializedName. A key
 * missing from the JSON leaves its field at 0, and passwd_err keeps its snake_case spelling in its
 * getter and setter too.
 */
package com.talvetec.tuanfu.data.response.withdrawresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("pre_id")
    private int preId;//提现申请记录ID

    @Expose
    @SerializedName("rest")
    private int rest;//当日剩余提现次数

    @Expose
    @SerializedName("passwd_err")
    private int passwd_err;//提现密码累计输错多少次

    public int getPreId() {
        return preId;
    }

    public void setPreId(int preId) {
        this.preId = preId;
    }

    public int getRest() {
        return rest;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public int getPasswd_err() {
        return passwd_err;
    }

    public void setPasswd_err(int passwd_err) {
        this.passwd_err = passwd_err;
    }
}
