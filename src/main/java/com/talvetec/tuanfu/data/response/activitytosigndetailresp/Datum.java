/*
 * One product row of an activity sign-up detail, holding a name, cover image, price and unit, plus
 * cut_price and cut_units. Every field is read-only once parsed.
 */
package com.talvetec.tuanfu.data.response.activitytosigndetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * The prices and unit counts arrive as strings, so any arithmetic needs parsing first, for
     * example new BigDecimal("12.50"). A missing key leaves the field null, so check for null
     * before parsing.
     */
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("cut_units")
    @Expose
    private String cutUnits;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("unit")
    @Expose
    private String unit;

    public String getCutPrice() {
        return cutPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getCover() {
        return cover;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
