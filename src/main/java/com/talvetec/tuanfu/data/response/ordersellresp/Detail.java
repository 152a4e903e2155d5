/*
 * Gson model for one item line of an order in this package: type code, picture, amount, unit
 * price, title, color and unit.
 */
package com.talvetec.tuanfu.data.response.ordersellresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("pic")
    @Expose
    private String pic;
    /**
     * amount and pro_price are Strings, so a line total needs both parsed first, for example "3"
     * and "12.50" give 37.5.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("pro_price")
    @Expose
    private String proPrice;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("unit")
    @Expose
    private String unit;

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getAmount() {
        return amount;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getUnit() {
        return unit;
    }

}
