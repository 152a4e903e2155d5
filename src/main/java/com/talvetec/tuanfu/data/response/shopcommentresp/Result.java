/*
 * Carries a list of shop comments in data, together with counts and the shop's ShopScore. count is
 * an int, while total_count, un_reply_count and reply_count arrive as Strings and need parsing
 * before any arithmetic. Nothing here checks that count matches data.size().
 */
package com.talvetec.tuanfu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("total_count")
    @Expose
    private String total_count;
    @SerializedName("un_reply_count")
    @Expose
    private String un_reply_count;
    @SerializedName("reply_count")
    @Expose
    private String reply_count;
    /**
     * Null when the JSON lacks shop_score, so check it before reading scores.
     */
    @SerializedName("shop_score")
    @Expose
    private ShopScore shopScore;

    public int getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getUn_reply_count() {
        return un_reply_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public ShopScore getShopScore() {
        return shopScore;
    }

}
