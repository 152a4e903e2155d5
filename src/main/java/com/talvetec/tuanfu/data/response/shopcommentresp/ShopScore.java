/*
 * Holds the overall score and the delivery_score, desc_score and service_score as ints. Gson
 * rejects a fractional number such as 4.5 in any of them instead of rounding, and an absent key
 * gives 0.
 */
package com.talvetec.tuanfu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopScore {

    @SerializedName("score")
    @Expose
    private int score;
    @SerializedName("delivery_score")
    @Expose
    private int delivery_score;
    @SerializedName("desc_score")
    @Expose
    private int desc_score;
    @SerializedName("service_score")
    @Expose
    private int service_score;

    public int getScore() {
        return score;
    }

    public int getDelivery_score() {
        return delivery_score;
    }

    public int getDesc_score() {
        return desc_score;
    }

    public int getService_score() {
        return service_score;
    }

}
