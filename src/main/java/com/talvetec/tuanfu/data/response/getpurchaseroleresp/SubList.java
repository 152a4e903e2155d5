/*
 * Child entry of Result with an id and a name from JSON, plus a select flag. select carries no
 * SerializedName or Expose, so a Gson builder limited to exposed fields never fills it.
 */
package com.talvetec.tuanfu.data.response.getpurchaseroleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubList implements Serializable {

    private boolean select;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("id")
    @Expose
    private int id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
