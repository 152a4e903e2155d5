/*
 * One uses_cate entry from the filter response: an integer id and its name, both set by Gson and
 * exposed through getters only.
 */
package com.talvetec.tuanfu.data.response.productfilterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsesCate {

    @SerializedName("uses_id")
    @Expose
    private int usesId;
    @SerializedName("uses_name")
    @Expose
    private String usesName;

    public int getUsesId() {
        return usesId;
    }

    public String getUsesName() {
        return usesName;
    }

}
