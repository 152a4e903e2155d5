/*
 * Holds the "result" payload of a published comment, with growth and order number kept as strings
 * and sco_id as a primitive int.
 */
package com.talvetec.tuanfu.data.response.pulishcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("growth")
    @Expose
    private String growth;
    /**
     * Primitive, so a reply without sco_id reads as 0 rather than null.
     */
    @SerializedName("sco_id")
    @Expose
    private int scoId;
    @SerializedName("order_num")
    @Expose
    private String orderNum;

    public String getGrowth() {
        return growth;
    }

    public int getScoId() {
        return scoId;
    }

    public String getOrderNum() {
        return orderNum;
    }

}
