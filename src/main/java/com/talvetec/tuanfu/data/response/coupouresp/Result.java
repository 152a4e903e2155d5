/*
 * Groups the coupon payload: the data list of CouponGsonData, an Integer total that stays null if
 * the key is absent, and rece_info.
 */
package com.talvetec.tuanfu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Result  {
    @Expose
    @SerializedName("data")
    public List<CouponGsonData> data = null;
    @Expose
    @SerializedName("total")
    public Integer total;
    @Expose
    @SerializedName("rece_info")
    public ReceiveCouponInfo rece_info;
}
