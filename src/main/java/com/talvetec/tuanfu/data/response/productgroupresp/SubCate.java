/*
 * One sub-category inside a product group: Gson fills its name, id and count, and the unannotated
 * selected flag is changed through setSelected.
 */
package com.talvetec.tuanfu.data.response.productgroupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCate implements Serializable {

    @SerializedName("cate_name")
    @Expose
    private String cateName;
    @SerializedName("cate_id")
    @Expose
    private int cateId;
    /**
     * Starts as the text 0, so an omitted cate_num reads as zero rather than null; the count stays
     * a string as sent.
     */
    @SerializedName("cate_num")
    @Expose
    private String cateNum = "0";
    private boolean selected;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCateNum() {
        return cateNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
