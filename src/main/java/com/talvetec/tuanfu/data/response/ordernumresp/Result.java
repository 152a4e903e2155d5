/*
 * Payload of the order-number response, carrying the order number, share link, user name, a score
 * and the total order price.
 */
package com.talvetec.tuanfu.data.response.ordernumresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("share_link")
    @Expose
    private String shareLink;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("score")
    @Expose
    private int score;
    /**
     * Boxed Double, so it stays null when the key is missing, while the int score falls back to 0;
     * unboxing a null total throws NullPointerException.
     */
    @SerializedName("total_order_price")
    @Expose
    private Double total_order_price;

    public String getOrderNum() {
        return orderNum;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getUserName() {
        return userName;
    }

    public int getScore() {
        return score;
    }

    /**
     * Getter keeps the snake_case field name, unlike the camelCase getters above.
     */
    public Double getTotal_order_price() {
        return total_order_price;
    }

}
