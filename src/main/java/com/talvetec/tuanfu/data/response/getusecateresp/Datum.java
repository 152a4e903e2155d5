/*
 * One root category from a used-category reply, with its id, name and sub-category list as Gson
 * maps them.
 */
package com.talvetec.tuanfu.data.response.getusecateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    private int select;

    @SerializedName("root_id")
    @Expose
    private int rootId;

    @SerializedName("root_name")
    @Expose
    private String rootName;

    @SerializedName("sub_cate")
    @Expose
    private List<SubCate> subCate;

    public int getSelect() {
        return select;
    }

    public int getRootId() {
        return rootId;
    }

    public String getRootName() {
        return rootName;
    }

    public List<SubCate> getSubCate() {
        return subCate;
    }
}
