/*
 * Holds the result part of a payment-list response as Gson fills it: two integer flags keyed
 * need_paid and select_type, plus the list under payment_list. Keys missing from the JSON leave
 * the ints at 0 and the list null.
 */
package com.talvetec.tuanfu.data.response.getpaymentlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @Expose
    @SerializedName("need_paid")
    private int need_paid;
    @Expose
    @SerializedName("select_type")
    private int select_type;

    public int getNeed_paid() {
        return need_paid;
    }

    public void setNeed_paid(int need_paid) {
        this.need_paid = need_paid;
    }

    public int getSelect_type() {
        return select_type;
    }

    public void setSelect_type(int select_type) {
        this.select_type = select_type;
    }

    /**
     * Gson reads the annotations from the field itself, so its place after the accessors does not
     * change the mapping.
     */
    @Expose
    @SerializedName("payment_list")
    private List<PaymentList> paymentList;

    public List<PaymentList> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaymentList> paymentList) {
        this.paymentList = paymentList;
    }


}
