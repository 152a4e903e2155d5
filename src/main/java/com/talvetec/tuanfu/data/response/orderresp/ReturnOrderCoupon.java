/*
 * Gson model for one coupon inside "return_order_coupon", made Serializable so instances can be
 * written with Java object serialization.
 */
package com.talvetec.tuanfu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnOrderCoupon implements Serializable {

    /**
     * An int field, so a fractional JSON value such as 5.5 makes parsing fail instead of being
     * truncated; a missing key leaves 0.
     */
    @SerializedName("discount_amount")
    @Expose
    private int discountAmount;
    @SerializedName("discount_type")
    @Expose
    private int discountType;
    /**
     * Usage limit, name and valid time are kept as raw strings; any formatting is left to the
     * caller.
     */
    @SerializedName("usage_limit")
    @Expose
    private String usageLimit;
    @SerializedName("usage_name")
    @Expose
    private String usageName;
    @SerializedName("use_valid_time")
    @Expose
    private String useValidTime;

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getUsageLimit() {
        return usageLimit;
    }

    public String getUsageName() {
        return usageName;
    }

    public String getUseValidTime() {
        return useValidTime;
    }

}
