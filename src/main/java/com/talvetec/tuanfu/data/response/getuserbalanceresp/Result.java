package com.talvetec.tuanfu.data.response.getuserbalanceresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.producthomepageresp.RelatedNews;

import java.util.List;

public class Result {

    @SerializedName("coupon")
    @Expose
    private List<Coupon> coupon;

    @SerializedName("coupon_url")
    @Expose
    private String coupon_url;

    @SerializedName("is_simple_cert")
    @Expose
    private int is_simple_cert;

    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("to_be_total")
    @Expose
    private String toBeTotal;

    @SerializedName("certification_status")
    @Expose
    private String certification_status;

    @SerializedName("total_balance")
    @Expose
    private String totalBalance;

    @SerializedName("wait_take_count")
    @Expose
    private int waitTakeCount;

    @SerializedName("safe_price_notice")
    @Expose
    private String safe_price_notice;

    @SerializedName("need_safe_price")
    @Expose
    private Double needSafePrice;

    @SerializedName("order_count")
    @Expose
    private int orderCount;

    @SerializedName("buyer_unnormal_count")
    @Expose
    private int buyerUnnormalCount;

    @SerializedName("will_score")
    @Expose
    private int willScore;

    @SerializedName("buyer_order_count")
    @Expose
    private int buyerOrderCount;

    @SerializedName("coupon_num")
    @Expose
    private int couponNum;

    @SerializedName("wait_pay_count")
    @Expose
    private int waitPayCount;

    @SerializedName("related_news")
    @Expose
    private List<RelatedNews> relatedNews;

    public List<Coupon> getCoupon() {
        return coupon;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public int getIs_simple_cert() {
        return is_simple_cert;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public String getBalance() {
        return balance;
    }

    public String getToBeTotal() {
        return toBeTotal;
    }

    public String getCertification_status() {
        return certification_status;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public int getWaitTakeCount() {
        return waitTakeCount;
    }

    public String getSafe_price_notice() {
        return safe_price_notice;
    }

    public Double getNeedSafePrice() {
        return needSafePrice;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getBuyerUnnormalCount() {
        return buyerUnnormalCount;
    }

    public int getWillScore() {
        return willScore;
    }

    public int getBuyerOrderCount() {
        return buyerOrderCount;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public List<RelatedNews> getRelatedNews() {
        return relatedNews;
    }
}
