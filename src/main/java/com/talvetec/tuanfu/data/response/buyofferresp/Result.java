/*
 * Carries the result block of a buy-offer reply: a BuyInfo object, an int flag, the ids of all
 * offers, a list of Datum items and a total count, each with a getter and setter pair.
 */
package com.talvetec.tuanfu.data.response.buyofferresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("buy_info")
    @Expose
    private BuyInfo buyInfo;

    @SerializedName("close_adopt_button")
    @Expose
    private int close_adopt_button;

    /**
     * Both lists start empty, so when the reply lacks the key, Gson's use of the no-arg
     * constructor leaves an empty list instead of null. A setter or an explicit JSON null can
     * still make them null.
     */
    @SerializedName("all_offer_ids")
    @Expose
    private List<Integer> allOfferIds = new ArrayList<>();

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    @SerializedName("total")
    @Expose
    private int total;

    public BuyInfo getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(BuyInfo buyInfo) {
        this.buyInfo = buyInfo;
    }


    public int getClose_adopt_button() {
        return close_adopt_button;
    }

    public void setClose_adopt_button(int close_adopt_button) {
        this.close_adopt_button = close_adopt_button;
    }

    public List<Integer> getAllOfferIds() {
        return allOfferIds;
    }

    public void setAllOfferIds(List<Integer> allOfferIds) {
        this.allOfferIds = allOfferIds;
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
