/*
 * Pairs a date string, kept as sent with no parsing, with the ArrayList of Times from the "times"
 * key; getTimes returns that same list, or null if the key is absent.
 */
package com.talvetec.tuanfu.data.response.expresspickuptimesresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DayTime {
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("times")
    private ArrayList<Times> times;

    public String getDate() {
        return date;
    }

    public ArrayList<Times> getTimes() {
        return times;
    }
}
