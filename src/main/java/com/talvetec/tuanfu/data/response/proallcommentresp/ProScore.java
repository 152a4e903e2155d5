/*
 * Gson model for the "pro_score" object: one int rate score and three float scores for color,
 * defect and weight.
 */
package com.talvetec.tuanfu.data.response.proallcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProScore {

    /**
     * An int, so a JSON value such as 4.5 makes parsing fail here, while the float fields below
     * accept it.
     */
    @SerializedName("rate_score")
    @Expose
    private int rateScore;
    /**
     * Floats read 0.0 when their keys are missing.
     */
    @SerializedName("color_score")
    @Expose
    private float colorScore;
    @SerializedName("defect_score")
    @Expose
    private float defectScore;
    @SerializedName("weight_score")
    @Expose
    private float weightScore;

    public int getRateScore() {
        return rateScore;
    }

    public float getColorScore() {
        return colorScore;
    }

    public float getDefectScore() {
        return defectScore;
    }

    public float getWeightScore() {
        return weightScore;
    }

}
