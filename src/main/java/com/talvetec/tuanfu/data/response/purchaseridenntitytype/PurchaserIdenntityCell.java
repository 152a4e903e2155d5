/*
 * Leaf identity option with an id and a name; it is also a SelectorItem, so the same Selector can
 * show it beside its parent entries.
 */
package com.talvetec.tuanfu.data.response.purchaseridenntitytype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.common.widget.selector.SelectorItem;

public class PurchaserIdenntityCell implements SelectorItem {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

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
        // Null when the JSON omits name, so the Selector label can be null too.
        return name;
    }

}
