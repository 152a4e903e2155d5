/*
 * Wraps one hot keyword; besides Gson parsing, the one-argument constructor lets code build
 * entries from plain strings.
 */
package com.talvetec.tuanfu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyWordEntity {

    @SerializedName("keyword")
    @Expose
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public KeyWordEntity(String keyword) {
        this.keyword = keyword;
    }

}
