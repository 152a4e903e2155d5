/*
 * One product in a coupon product list: a city, a cover, a name, the id under key "pid", and the
 * price as text. Gson alone fills them, and pid reads 0 when absent.
 */
package com.talvetec.tuanfu.data.response.couponproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pid")
    @Expose
    private int pid;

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

    public int getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }
}
