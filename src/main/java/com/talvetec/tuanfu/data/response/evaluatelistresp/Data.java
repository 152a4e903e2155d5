/*
 * Holds one page of an evaluation list: a count, the entries, and two int counters. Gson fills
 * them from their snake_case keys.
 */
package com.talvetec.tuanfu.data.response.evaluatelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("eval_list")
    private List<EvalList> evalList = new ArrayList<EvalList>();
    @Expose
    @SerializedName("has_uneval")
    private int hasUneval;
    @Expose
    @SerializedName("has_pic_count")
    private int hasPicCount;

    public int getHasUneval() {
        return hasUneval;
    }

    public void setHasUneval(int hasUneval) {
        this.hasUneval = hasUneval;
    }

    public List<EvalList> getEvalList() {
        return evalList;
    }

    public void setEvalList(List<EvalList> evalList) {
        this.evalList = evalList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHasPicCount() {
        return hasPicCount;
    }

    public void setHasPicCount(int hasPicCount) {
        this.hasPicCount = hasPicCount;
    }
}
