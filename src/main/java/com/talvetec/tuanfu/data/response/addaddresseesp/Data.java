/*
 * Holds the integer Gson reads from the JSON key "addrid"; it stays 0 when that key is missing.
 */
package com.talvetec.tuanfu.data.response.addaddresseesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("addrid")
    public int addrid;

    public int getAddrid() {
        return addrid;
    }

}
