/*
 * Models an account-info result: a w_status int, a list of Datum entries, a nested Alipay object
 * and a cash_type int, all filled by Gson. wStatus has two getter/setter pairs, getwStatus and
 * getWStatus, that differ only in case and read and write the same field.
 */
package com.talvetec.tuanfu.data.response.getaccountinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("w_status")
    @Expose
    private int wStatus;

    public int getwStatus() {
        return wStatus;
    }

    public void setwStatus(int wStatus) {
        this.wStatus = wStatus;
    }

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("alipay")
    @Expose
    private Alipay alipay;
    @SerializedName("cash_type")
    @Expose
    private int cash_type;

    public Alipay getAlipay() {
        return alipay;
    }

    public void setAlipay(Alipay alipay) {
        this.alipay = alipay;
    }

    public int getCash_type() {
        return cash_type;
    }

    public void setCash_type(int cash_type) {
        this.cash_type = cash_type;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getWStatus() {
        return wStatus;
    }

    public void setWStatus(int wStatus) {
        this.wStatus = wStatus;
    }

}
