package com.talvetec.tuanfu.data.entity;

/**
 * One hour cell of the push time grid; time is its label.
 */
public class TimeEntity {
    private int hour;
    private String time;

    public TimeEntity(int hour, String time) {
        this.hour = hour;
        this.time = time;
    }

    public int getHour() {
        return hour;
    }

    public String getTime() {
        return time;
    }
}
