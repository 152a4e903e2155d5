/*
 * Holds delivery time, express fee and business type description as strings. Only getters exist,
 * so parsing alone sets them.
 */
package com.talvetec.tuanfu.data.response.expressdelivertmresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("deliver_time")
    private String deliver_time;
    @Expose
    @SerializedName("exp_fee")
    private String exp_fee;
    @Expose
    @SerializedName("business_type_desc")
    private String business_type_desc;

    public String getExp_fee() {
        return exp_fee;
    }

    public String getBusiness_type_desc() {
        return business_type_desc;
    }

    public String getDeliver_time() {
        return deliver_time;
    }
}
