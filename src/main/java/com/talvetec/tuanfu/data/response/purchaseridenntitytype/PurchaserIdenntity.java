/*
 * Top-level purchaser identity option for the common Selector widget: an id and a name, plus two
 * lists of PurchaserIdenntityCell children under background_list and sub_list.
 */
package com.talvetec.tuanfu.data.response.purchaseridenntitytype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.common.widget.selector.SelectorItem;

import java.util.ArrayList;

public class PurchaserIdenntity implements SelectorItem {

    /**
     * Both child lists start empty, so an identity without children still returns non-null lists
     * unless the JSON sends an explicit null.
     */
    @SerializedName("background_list")
    @Expose
    private ArrayList<PurchaserIdenntityCell> backgroundList = new ArrayList<>();
    @SerializedName("sub_list")
    @Expose
    private ArrayList<PurchaserIdenntityCell> subList = new ArrayList<>();
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

    public ArrayList<PurchaserIdenntityCell> getBackgroundList() {
        return backgroundList;
    }

    public ArrayList<PurchaserIdenntityCell> getSubList() {
        return subList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The Selector lists this entry under its name.
     */
    @Override
    public String getCityName() {
        // getName and getCityName return the same field, so changing one has to keep the other in
        // step.
        return name;
    }

}
