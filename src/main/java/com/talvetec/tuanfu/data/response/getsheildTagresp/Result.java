/*
 * Maps the tag_list key onto a list of PurchaseCategoryEntity, on top of what BaseEntity holds.
 */
package com.talvetec.tuanfu.data.response.getsheildTagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;
import com.talvetec.tuanfu.data.response.getpurchasecategory.PurchaseCategoryEntity;

import java.util.List;

public class Result extends BaseEntity {
    /**
     * The accessors are named after the JSON key, not the field, and the list is null when the key
     * is absent.
     */
    @SerializedName("tag_list")
    @Expose
    private List<PurchaseCategoryEntity> tagList;

    public List<PurchaseCategoryEntity> getTag_list() {
        return tagList;
    }

    public void setTag_list(List<PurchaseCategoryEntity> tag_list) {
        this.tagList = tag_list;
    }
}
