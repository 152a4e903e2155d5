/*
 * Holds a shop's freight settings: a freightCaption string and two int flags, freightSwitch and
 * selfTake.
 */
package com.talvetec.tuanfu.data.response.shopfreightresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("freight_caption")
    @Expose
    private String freightCaption;
    /**
     * freightSwitch and selfTake are ints rather than booleans, so a missing key reads as 0 and a
     * JSON true or false fails to parse.
     */
    @SerializedName("freight_switch")
    @Expose
    private int freightSwitch;
    @SerializedName("self_take")
    @Expose
    private int selfTake;

    public String getFreightCaption() {
        return freightCaption;
    }

    public int getFreightSwitch() {
        return freightSwitch;
    }

    public int getSelfTake() {
        return selfTake;
    }

}
