/*
 * Payload holding only the int "refund_id"; a missing key yields 0.
 */
package com.talvetec.tuanfu.data.response.orderrefundresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("refund_id")
    @Expose
    private int refundId;

    public int getRefundId() {
        return refundId;
    }

}
