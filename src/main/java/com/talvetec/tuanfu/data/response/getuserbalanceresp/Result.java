/*
 * Flat Gson model of the user's balance and account summary: coupons, money figures, order
 * counters, certification fields and related news. Money totals arrive as strings and are returned
 * unparsed, while the two safe-price figures are boxed Doubles. Each getter returns the parsed
 * field as it is; none computes or validates anything.
 */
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

    @SerializedName("order_count")
    @Expose
    private int orderCount;

    @SerializedName("is_simple_cert")
    @Expose
    private int is_simple_cert;

    /**
     * balance, to_be_total and total_balance stay as the server's text, so callers must parse them
     * before doing any arithmetic.
     */
    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("to_be_total")
    @Expose
    private String toBeTotal;

    /**
     * Boxed, so an absent or null key stays null rather than 0; unboxing getNeedSafePrice or
     * getSafePrice into a double without a null check throws NullPointerException.
     */
    @SerializedName("need_safe_price")
    @Expose
    private Double needSafePrice;

    @SerializedName("total_balance")
    @Expose
    private String totalBalance;

    @SerializedName("wait_take_count")
    @Expose
    private int waitTakeCount;

    @SerializedName("certification_status")
    @Expose
    private String certification_status;

    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    @SerializedName("safe_price_notice")
    @Expose
    private String safe_price_notice;

    @SerializedName("will_score")
    @Expose
    private int willScore;

    /**
     * The counters are primitive ints, so a missing key reads as 0 and cannot be told apart from a
     * real zero.
     */
    @SerializedName("buyer_unnormal_count")
    @Expose
    private int buyerUnnormalCount;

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

    public int getOrderCount() {
        return orderCount;
    }

    public int getIs_simple_cert() {
        return is_simple_cert;
    }

    public String getBalance() {
        return balance;
    }

    public String getToBeTotal() {
        return toBeTotal;
    }

    public Double getNeedSafePrice() {
        return needSafePrice;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public int getWaitTakeCount() {
        return waitTakeCount;
    }

    public String getCertification_status() {
        return certification_status;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public String getSafe_price_notice() {
        return safe_price_notice;
    }

    public int getWillScore() {
        return willScore;
    }

    public int getBuyerUnnormalCount() {
        return buyerUnnormalCount;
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
