/*
 * Rule type, minimum order, stock and a bought flag for one price rule. Each is an int that reads
 * 0 when its key is absent, so 0 and missing look the same.
 */
package com.talvetec.tuanfu.data.response.colorpriceresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountPriceEntity {

    @SerializedName("rule_type")
    @Expose
    private int rule_type;

    @SerializedName("moq")
    @Expose
    private int moq;

    @SerializedName("stock")
    @Expose
    private int stock;

    @SerializedName("is_bought")
    @Expose
    private int is_bought;

    public int getRule_type() {
        return rule_type;
    }

    public int getMoq() {
        return moq;
    }

    public int getStock() {
        return stock;
    }

    public int getIs_bought() {
        return is_bought;
    }
}
