/*
 * One entry of a day's times: the int "appointment" value and the "hour_area" string, both
 * read-only once Gson fills them; a missing appointment reads 0.
 */
package com.talvetec.tuanfu.data.response.expresspickuptimesresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Times {
    @Expose
    @SerializedName("appointment")
    private int appointment;
    @Expose
    @SerializedName("hour_area")
    private String hour_area;

    public int getAppointment() {
        return appointment;
    }

    public String getHour_area() {
        return hour_area;
    }
}
