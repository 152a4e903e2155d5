/*
 * Describes the order side of a sub-order refund detail and sits inside the Result class of this
 * package. Fields map server keys through @SerializedName; prices stay strings and several flags
 * are boxed Integers, so they can be null.
 */
package com.talvetec.tuanfu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

    @SerializedName("yunfei")
    @Expose
    private String yunfei;//运费

    /**
     * This is a boxed Integer, so it is null when the key is absent, and unboxing it into an int
     * then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;//售后列表进来0展示申请退款1展示申请售后2展示填写物流和查看进度

    /**
     * pay_time is a primitive long, so a missing value reads as 0 rather than null.
     */
    @SerializedName("pay_time")
    @Expose
    private long payTime;

    @SerializedName("pay_type")
    @Expose
    private String payType;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("total_price")
    @Expose
    private String totalPrice;

    /**
     * proType and isAllowChangePrice are boxed as well and need the same null check before
     * unboxing.
     */
    @SerializedName("pro_type")
    @Expose
    private Integer proType;

    @SerializedName("pro_thumb_img")
    @Expose
    private String proThumbImg;

    @SerializedName("is_allow_change_price")
    @Expose
    private Integer isAllowChangePrice;

    /**
     * 0 表示不支持7天无理由 ， 1表示支持7天无理由
     */
    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    /**
     * There is no setter, and an absent key leaves the value at 0, the not-supported case
     * described above.
     */
    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    /**
     * The freight amount is returned as the string sent by the server, with no parsing.
     */
    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
    }

    public String getProThumbImg() {
        return proThumbImg;
    }

    public void setProThumbImg(String proThumbImg) {
        this.proThumbImg = proThumbImg;
    }

    public Integer getIsAllowChangePrice() {
        return isAllowChangePrice;
    }

    public void setIsAllowChangePrice(Integer isAllowChangePrice) {
        this.isAllowChangePrice = isAllowChangePrice;
    }

}
