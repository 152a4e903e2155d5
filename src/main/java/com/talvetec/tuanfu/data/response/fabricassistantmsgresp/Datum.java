/*
 * One entry of the message's data list, holding an integer id and type; missing keys leave both at
 * 0.
 */
package com.talvetec.tuanfu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private int type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
