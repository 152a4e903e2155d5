/*
 * Carries the recommended product list from a status-change reply and implements Serializable, so
 * it can be written with Java serialization.
 */
package com.talvetec.tuanfu.data.response.changestatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable{

    /**
     * The field starts as null, so callers must check for null when the reply has no such key.
     */
    @SerializedName("rec_product_list")
    @Expose
    private List<RecProductList> recProductList = null;

    public List<RecProductList> getRecProductList() {
        return recProductList;
    }

    public void setRecProductList(List<RecProductList> recProductList) {
        this.recProductList = recProductList;
    }

}
