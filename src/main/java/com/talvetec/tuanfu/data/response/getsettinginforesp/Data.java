/*
 * Carries the account settings returned by the server, which Gson parses into int flags and a list
 * of time ranges. Each int field falls back to 0 when its key is missing from the JSON.
 */
package com.talvetec.tuanfu.data.response.getsettinginforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {


    /**
     * isset_push has only a getter, so outside the class it can be set only through
     * deserialization.
     */
    @SerializedName("isset_push")
    @Expose
    private int isset_push;

    @SerializedName("isset_pwd")
    @Expose
    private int isset_pwd;

    /**
     * Both the field and its accessors keep the server's mixed-case key wechat_bindStatus.
     */
    @SerializedName("wechat_bindStatus")
    @Expose
    private int wechat_bindStatus;

    //手机保护 1 开 0 关（隐藏号码）
    @SerializedName("phone_is_protected")
    @Expose
    private int phone_is_protected;

    //是否开启采购推荐设置 1开 0关
    @SerializedName("about_me_push")
    @Expose
    private int about_me_push;

    //推荐开启时间段 格式（10：00 - 12：00/ 14：30 - 18：15）
    @SerializedName("about_me_push_hours")
    @Expose
    private List<String> about_me_push_hours;



    public int getIsset_push() {
        return isset_push;
    }

    public int getIsset_pwd() {
        return isset_pwd;
    }

    public void setIsset_pwd(int isset_pwd) {
        this.isset_pwd = isset_pwd;
    }

    public int getWechat_bindStatus() {
        return wechat_bindStatus;
    }

    public void setWechat_bindStatus(int wechat_bindStatus) {
        this.wechat_bindStatus = wechat_bindStatus;
    }

    public int getPhone_is_protected() {
        return phone_is_protected;
    }

    public void setPhone_is_protected(int phone_is_protected) {
        this.phone_is_protected = phone_is_protected;
    }

    public int getAbout_me_push() {
        return about_me_push;
    }

    public void setAbout_me_push(int about_me_push) {
        this.about_me_push = about_me_push;
    }

    /**
     * The field has no initializer, so this returns null rather than an empty list when the server
     * omits about_me_push_hours.
     */
    public List<String> getAbout_me_push_hours() {
        return about_me_push_hours;
    }

    public void setAbout_me_push_hours(List<String> about_me_push_hours) {
        this.about_me_push_hours = about_me_push_hours;
    }
}
