/*
 * A recommended product card with city, cover image, name and price, all kept as strings exactly
 * as the JSON sends them.
 */
package com.talvetec.tuanfu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendPro {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * price is a String, so any numeric use needs the caller to parse it first.
     */
    @SerializedName("price")
    @Expose
    private String price;

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

}
