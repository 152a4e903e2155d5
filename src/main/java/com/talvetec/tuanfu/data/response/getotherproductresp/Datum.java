/*
 * One product entry in Result's data list: a cover image string, a name, a price string and an
 * integer pid. It has getters only, so its values come from JSON, and a missing pid reads as 0.
 */
package com.talvetec.tuanfu.data.response.getotherproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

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
