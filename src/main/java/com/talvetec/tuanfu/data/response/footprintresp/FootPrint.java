/*
 * Maps one footprint record from JSON: a date string, a buy object that Gson parses into
 * FootPrintInfo, and an Integer time. FootPrintResp carries a list of these, and FootPrintEntity
 * groups such lists under an integer date.
 */
package com.talvetec.tuanfu.data.response.footprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;

public class FootPrint extends BaseEntity {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("buy")
    @Expose
    private FootPrintInfo buy;
    @SerializedName("time")
    @Expose
    private Integer time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public FootPrintInfo getBuy() {
        return buy;
    }

    public void setBuy(FootPrintInfo buy) {
        this.buy = buy;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

}
