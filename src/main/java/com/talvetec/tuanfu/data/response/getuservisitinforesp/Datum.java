/*
 * One visited product in a user's visit history, with product and shop ids, status, cover, name
 * and visit time.
 */
package com.talvetec.tuanfu.data.response.getuservisitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Ids are primitive ints, so an absent key gives 0.
     */
    @SerializedName("product_id")
    @Expose
    private int productId;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("shop_id")
    @Expose
    private int shopId;

    /**
     * The visit time stays the string that was sent and is not parsed into a date here.
     */
    @SerializedName("visit_time")
    @Expose
    private String visitTime;

    public int getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getShopId() {
        return shopId;
    }

    public String getVisitTime() {
        return visitTime;
    }
}
