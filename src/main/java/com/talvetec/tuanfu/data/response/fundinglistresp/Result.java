package com.talvetec.tuanfu.data.response.fundinglistresp;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The funding rows come as a JSON object keyed by month; the caller parses data.toString() with
 * org.json, so it is kept as a JsonObject.
 */
public class Result {

    @SerializedName("data")
    @Expose
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
