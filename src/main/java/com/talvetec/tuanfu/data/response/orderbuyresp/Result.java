/*
 * Holds an order-list response as Gson maps it: a total, a list of Datum entries, and int counts
 * such as wait_pay_count, success_count, closed_count, order_count, wait_take_count,
 * buyer_unnormal_count and will_score. Field names mix camelCase and the JSON spelling, while
 * @SerializedName fixes each key.
 */
package com.talvetec.tuanfu.data.response.orderbuyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * total comes straight from the JSON, and nothing here ties it to data.size().
     */
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Starts as an empty ArrayList, so getData is non-null on a new instance. Gson replaces it
     * when data is present, but a JSON null or setData(null) makes it null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    /**
     * All counts are ints, so a missing key reads as 0, the same as a real zero.
     */
    @SerializedName("buyer_unnormal_count")
    @Expose
    private int buyer_unnormal_count;
    @SerializedName("wait_pay_count")
    @Expose
    private int waitPayCount;
    @SerializedName("success_count")
    @Expose
    private int successCount;
    @SerializedName("closed_count")
    @Expose
    private int closedCount;
    @SerializedName("order_count")
    @Expose
    private int order_count;
    @SerializedName("wait_take_count")
    @Expose
    private int wait_take_count;
    @SerializedName("will_score")
    @Expose
    private int will_score;


    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getClosedCount() {
        return closedCount;
    }

    public void setClosedCount(int closedCount) {
        this.closedCount = closedCount;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setWait_take_count(int wait_take_count) {
        this.wait_take_count = wait_take_count;
    }

    public void setBuyer_unnormal_count(int buyer_unnormal_count) {
        this.buyer_unnormal_count = buyer_unnormal_count;
    }

    public void setWill_score(int will_score) {
        this.will_score = will_score;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getWait_take_count() {
        return wait_take_count;
    }

    public int getBuyer_unnormal_count() {
        return buyer_unnormal_count;
    }

    public int getWill_score() {
        return will_score;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
