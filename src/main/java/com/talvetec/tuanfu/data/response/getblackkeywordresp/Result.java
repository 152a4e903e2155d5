/*
 * black_list arrives as a JSON array of strings, and the list is null, not empty, when the key is
 * missing.
 */
package com.talvetec.tuanfu.data.response.getblackkeywordresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("black_list")
    @Expose
    private List<String> blackList;

    public List<String> getBlackList() {
        return blackList;
    }
}
