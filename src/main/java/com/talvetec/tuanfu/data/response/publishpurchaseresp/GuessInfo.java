/*
 * One suggested product in the publish-purchase response with cover, pid, name, price, city and
 * unit, filled by Gson and read through getters; it is Serializable so entries can be written with
 * Java serialization.
 */
package com.talvetec.tuanfu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuessInfo implements Serializable {

    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Price and unit are separate strings; this class neither parses price nor joins it with unit.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("unit")
    @Expose
    private String unit;

    public String getCover() {
        return cover;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCity() {
        return city;
    }

    public String getUnit() {
        return unit;
    }

}
