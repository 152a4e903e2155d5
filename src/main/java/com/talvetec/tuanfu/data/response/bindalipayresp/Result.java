/*
 * Maps the string under "alipay_account_num" onto alipayAccountNum; the getter returns it
 * unchanged, or null if it is absent, and the setter replaces it.
 */
package com.talvetec.tuanfu.data.response.bindalipayresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("alipay_account_num")
    private String alipayAccountNum;

    public String getAlipayAccountNum() {
        return alipayAccountNum;
    }

    public void setAlipayAccountNum(String alipayAccountNum) {
        this.alipayAccountNum = alipayAccountNum;
    }
}
