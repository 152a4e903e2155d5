/*
 * Carries the "take_time" and "has_extend" values of the response; unlike most response classes
 * here it has setters, so both can be replaced after parsing.
 */
package com.talvetec.tuanfu.data.response.extendtaketimeresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * A long, so a value such as 3000000000, above int's 2147483647 limit, still parses.
     */
    @Expose
    @SerializedName("take_time")
    private long take_time;
    @Expose
    @SerializedName("has_extend")
    private int hasExtend;

    public long getTake_time() {
        return take_time;
    }

    public void setTake_time(long take_time) {
        this.take_time = take_time;
    }

    public int getHasExtend() {
        return hasExtend;
    }

    public void setHasExtend(int hasExtend) {
        this.hasExtend = hasExtend;
    }
}
