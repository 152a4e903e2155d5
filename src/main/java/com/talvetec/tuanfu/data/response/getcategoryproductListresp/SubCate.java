/*
 * A category name read from cate_name, plus a select flag that has a getter only, so nothing here
 * sets it.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCate {

    @SerializedName("cate_name")
    @Expose
    private String cateName;

    private boolean select;

    public String getCateName() {
        return cateName;
    }

    public boolean isSelect() {
        return select;
    }
}
