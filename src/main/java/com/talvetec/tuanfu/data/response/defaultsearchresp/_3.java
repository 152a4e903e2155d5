/*
 * A keyword entry with a jump type and a jump URL, all kept as strings. Its fields and keys match
 * _1 and _2 exactly, so the three classes differ only in name.
 */
package com.talvetec.tuanfu.data.response.defaultsearchresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _3 {

    @SerializedName("keyword")
    @Expose
    private String keyword;

    @SerializedName("jump_type")
    @Expose
    private String jumpType;

    @SerializedName("jump_url")
    @Expose
    private String jumpUrl;

    public String getKeyword() {
        return keyword;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
