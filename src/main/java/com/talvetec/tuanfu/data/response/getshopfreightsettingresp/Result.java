/*
 * Holds a shop's freight settings as Gson parses them: a caption string and two int switches, each
 * with a getter and setter.
 */
package com.talvetec.tuanfu.data.response.getshopfreightsettingresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("freight_caption")
    @Expose
    private String freightCaption;//运费说明

    /**
     * freightSwitch and selfTake are raw ints that are not mapped to booleans here, and each stays
     * 0 when its key is missing.
     */
    @SerializedName("freight_switch")
    @Expose
    private int freightSwitch;

    @SerializedName("self_take")
    @Expose
    private int selfTake;

    public int getSelfTake() {
        return selfTake;
    }

    public void setSelfTake(int selfTake) {
        this.selfTake = selfTake;
    }

    public int getFreightSwitch() {
        return freightSwitch;
    }

    public void setFreightSwitch(int freightSwitch) {
        this.freightSwitch = freightSwitch;
    }

    public String getFreightCaption() {
        return freightCaption;
    }

    public void setFreightCaption(String freightCaption) {
        this.freightCaption = freightCaption;
    }
}
