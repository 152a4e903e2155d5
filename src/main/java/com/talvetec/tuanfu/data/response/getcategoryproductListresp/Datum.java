/*
 * Gson data holder for one root category in a category-product response. It holds the category's
 * id and name, the products listed directly under the root, and its subcategories. Two booleans
 * without JSON mapping, isSelect and isListOpen, track local selection and open state apart from
 * the server data.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("root_id")
    @Expose
    private Integer rootId;
    @SerializedName("root_cate")
    @Expose
    private String rootCate;
    @SerializedName("root_product_list")
    @Expose
    private List<ProductList> rootProductList = null;
    @SerializedName("sub_cate")
    @Expose
    private List<SubCate> subCate = null;

    private boolean isSelect = false;
    private boolean isListOpen = false;

    public boolean isListOpen() {
        return isListOpen;
    }

    public void setListOpen(boolean listOpen) {
        isListOpen = listOpen;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * rootId is a boxed Integer, so it may be null when the key is missing instead of defaulting
     * to 0.
     */
    public Integer getRootId() {
        return rootId;
    }

    public void setRootId(Integer rootId) {
        this.rootId = rootId;
    }

    public String getRootCate() {
        return rootCate;
    }

    public void setRootCate(String rootCate) {
        this.rootCate = rootCate;
    }

    public List<ProductList> getRootProductList() {
        return rootProductList;
    }

    public void setRootProductList(List<ProductList> rootProductList) {
        this.rootProductList = rootProductList;
    }

    public List<SubCate> getSubCate() {
        return subCate;
    }

    public void setSubCate(List<SubCate> subCate) {
        this.subCate = subCate;
    }

}
