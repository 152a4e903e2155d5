/*
 * One hot search keyword from the reply; getKeyword is null when the key is missing.
 */
package com.talvetec.tuanfu.data.response.hotkeyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("keyword")
    @Expose
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

}
