/*
 * One payment option with type and status codes and title, subtitle and icon strings from JSON,
 * plus a local select flag.
 */
package com.talvetec.tuanfu.data.response.getpaymentlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentList {

    /**
     * select has no SerializedName or Expose. Plain Gson would fill it from a key named select,
     * while a builder that handles only exposed fields leaves it false until setSelect is called.
     */
    private boolean select;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("sub_title")
    @Expose
    private String subTitle;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("title")
    @Expose
    private String title;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
