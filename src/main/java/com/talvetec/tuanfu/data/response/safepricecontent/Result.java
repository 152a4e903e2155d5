/*
 * Safe-price content payload: rule_notice, auditing and price ints plus a safe_price_notice
 * string.
 */
package com.talvetec.tuanfu.data.response.safepricecontent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("rule_notice")
    @Expose
    private int rule_notice;
    @SerializedName("auditing")
    @Expose
    private int auditing;
    /**
     * price is an int here but a double in the safepricepayinforesp Data, so a fractional JSON
     * value makes Gson parsing of this field fail.
     */
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("safe_price_notice")
    @Expose
    private String safe_price_notice;

    public int getRule_notice() {
        return rule_notice;
    }

    public int getAuditing() {
        return auditing;
    }

    public int getPrice() {
        return price;
    }

    public String getSafe_price_notice() {
        return safe_price_notice;
    }

}
