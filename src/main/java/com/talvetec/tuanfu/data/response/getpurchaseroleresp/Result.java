/*
 * One top-level entry of a two-level list: id, name and a sub_list of SubList children, plus a
 * select flag for local selection state. The whole entry can be serialized because SubList also
 * implements Serializable.
 */
package com.talvetec.tuanfu.data.response.getpurchaseroleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("sub_list")
    @Expose
    private List<SubList> subList;

    private boolean select;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    public List<SubList> getSubList() {
        return subList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
