/*
 * Payload of the order rule response: a "minus" amount, a ship type, a rule type and a total
 * price.
 */
package com.talvetec.tuanfu.data.response.orderruleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * minus and totalPrice are boxed Doubles, so each is null when its key is absent and must be
     * checked before unboxing.
     */
    @SerializedName("minus")
    @Expose
    private Double minus;
    @SerializedName("ship_type")
    @Expose
    private String shipType;
    @SerializedName("order_rule_type")
    @Expose
    private String orderRuleType;
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;

    public Double getMinus() {
        return minus;
    }

    public String getShipType() {
        return shipType;
    }

    public String getOrderRuleType() {
        return orderRuleType;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

}
