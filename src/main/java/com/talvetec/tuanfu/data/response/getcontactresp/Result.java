/*
 * Holds two contact lists of Datum, data and mind_list, plus a has_new flag, all read from JSON
 * through @SerializedName.
 */
package com.talvetec.tuanfu.data.response.getcontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable
{

    /**
     * Both lists start null and stay null when their keys are missing, so callers must check
     * before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("mind_list")
    @Expose
    private List<Datum> mindList = null;

    public List<Datum> getData()
    {
        return data;
    }

    public void setData(List<Datum> data)
    {
        this.data = data;
    }

    public List<Datum> getMindList()
    {
        return mindList;
    }

    public void setMindList(List<Datum> mindList)
    {
        this.mindList = mindList;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    /**
     * has_new is a plain int, so it reads as 0 when absent.
     */
    @SerializedName("has_new")
    @Expose
    private int hasNew;
}
