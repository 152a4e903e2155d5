/*
 * Payload holding a single "order_info" string, returned as-is and not parsed further by this
 * class.
 */
package com.talvetec.tuanfu.data.response.payforwechatresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("order_info")
    @Expose
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

}
