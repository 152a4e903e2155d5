/*
 * Models a top-level product group and its sub-categories for an expandable list: Gson fills the
 * annotated fields, and the class implements the expandable-recyclerview ParentListItem, so that
 * library's adapter takes the sub-category list as child rows and asks whether to open the group
 * expanded. The unannotated selected, initialExpand, forceCollapse and newSub flags are set by
 * callers through setters.
 */
package com.talvetec.tuanfu.data.response.productgroupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Datum implements Serializable, ParentListItem {

    @SerializedName("sub_cate")
    @Expose
    private List<SubCate> subCate = new ArrayList<>();
    @SerializedName("root_id")
    @Expose
    private int rootId;
    @SerializedName("root_cate")
    @Expose
    private String rootCate;
    /**
     * Starts as the text 0, so a response without total_num reads as zero rather than null; an
     * explicit JSON null still replaces it with null.
     */
    @SerializedName("total_num")
    @Expose
    private String totalNum = "0";
    @SerializedName("uid")
    @Expose
    private int uid;
    private boolean selected;
    private boolean initialExpand;
    /**
     * Vetoes initialExpand: with initialExpand true and forceCollapse true, isInitiallyExpanded
     * returns false; with forceCollapse false it returns initialExpand as is.
     */
    private boolean forceCollapse;
    private boolean newSub;

    public List<SubCate> getSubCate() {
        return subCate;
    }

    public void setSubCate(List<SubCate> subCate) {
        this.subCate = subCate;
    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public String getRootCate() {
        return rootCate;
    }

    public void setRootCate(String rootCate) {
        this.rootCate = rootCate;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setInitialExpand(boolean initialExpand) {
        this.initialExpand = initialExpand;
    }

    public void setForceCollapse(boolean forceCollapse) {
        this.forceCollapse = forceCollapse;
    }

    public void setNewSub(boolean newSub) {
        this.newSub = newSub;
    }

    /**
     * Whether the group is offered as the parent of a new sub-category.
     */
    public boolean isNewSub() {
        return newSub;
    }

    /**
     * Whether the group opens expanded: the kept expand state, unless a collapse is forced.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return initialExpand && !forceCollapse;
    }

    /**
     * The group's child rows are its sub-categories.
     */
    @Override
    public List<SubCate> getChildItemList() {
        // Same list object that getSubCate returns, so replacing it with setSubCate or editing it
        // changes the children this reports.
        return subCate;
    }

}
