/*
 * Gson-mapped payload of five ints and one String, each named after its JSON key. There are
 * getters but no setters, so the values come from Gson writing the fields directly, and any
 * missing int key reads as 0.
 */
package com.talvetec.tuanfu.data.response.isreleasepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("is_release_purchase")
    private int is_release_purchase;
    @Expose
    @SerializedName("is_should_auth")
    private int is_should_auth;
    @Expose
    @SerializedName("is_should_pay_bond")
    private int is_should_pay_bond;
    @Expose
    @SerializedName("surplus_waiting_handle_count")
    private int surplus_waiting_handle_count;
    @Expose
    @SerializedName("finding_buy_count")
    private int finding_buy_count;
    /**
     * This is the only non-numeric field, so it is null rather than 0 when the key is missing.
     */
    @Expose
    @SerializedName("send_buy_notice")
    private String send_buy_notice;

    public int getIs_release_purchase() {
        return is_release_purchase;
    }

    public int getIs_should_auth() {
        return is_should_auth;
    }

    public int getIs_should_pay_bond() {
        return is_should_pay_bond;
    }

    public int getSurplus_waiting_handle_count() {
        return surplus_waiting_handle_count;
    }

    public int getFinding_buy_count() {
        return finding_buy_count;
    }

    public String getSend_buy_notice() {
        return send_buy_notice;
    }
}
