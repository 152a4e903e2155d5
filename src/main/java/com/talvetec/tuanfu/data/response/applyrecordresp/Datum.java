/*
 * Models one record holding an order number, an apply time, a price string and a nested Detail,
 * each bound to its JSON key by Gson. The time is reached through getDateTime and setDateTime, so
 * the accessor names do not follow the "apply_time" key they read and write.
 */
package com.talvetec.tuanfu.data.response.applyrecordresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @Expose
    @SerializedName("order_num")
    private String orderNum;
    /**
     * Kept as the int parsed from JSON; unlike the bill models, no scaling is applied on read.
     */
    @Expose
    @SerializedName("apply_time")
    private int apply_time;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("detail")
    private Detail detail;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getDateTime() {
        return apply_time;
    }

    public void setDateTime(int dateTime) {
        this.apply_time = dateTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Detail getDetail() {
        return detail;
    }

}
