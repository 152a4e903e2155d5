/*
 * Pairs a buy_id with a list of offer_id values and exposes both read-only; the list is null, not
 * empty, when its key is absent, and buy_id stays 0.
 */
package com.talvetec.tuanfu.data.response.userinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferUnread {
    @Expose
    @SerializedName("buy_id")
    private int buy_id = 0;
    @Expose
    @SerializedName("offer_id")
    private List<Integer> offer_id;

    public int getBuyId() {
        return buy_id;
    }

    public List<Integer> getOfferIds() {
        return offer_id;
    }
}
