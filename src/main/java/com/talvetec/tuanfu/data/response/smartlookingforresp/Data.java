/*
 * Holds one item of a smart-looking-for result: pid, city, cover, name and price, with price kept
 * as a String.
 */
package com.talvetec.tuanfu.data.response.smartlookingforresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * A primitive int, so a missing pid key gives 0 rather than null.
     */
    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;

    public int getPid() {
        return pid;
    }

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
