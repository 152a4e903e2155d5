/*
 * Wraps the JSON "list" array of FootPrint entries.
 */
package com.talvetec.tuanfu.data.response.purchasefootprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Starts empty, so a reply without "list" gives an empty list instead of null.
     */
    @SerializedName("list")
    @Expose
    private List<FootPrint> list = new ArrayList<>();

    public List<FootPrint> getList() {
        return list;
    }

}
