/*
 * Gson fills the day_times list here; the getter returns null when the JSON lacks that key.
 */
package com.talvetec.tuanfu.data.response.expresspickuptimesresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("day_times")
    @Expose
    private List<DayTime> dayTimes;

    public List<DayTime> getDayTimes() {
        return dayTimes;
    }
}
