/*
 * Read-only keyword name with integer end time and status; getEndTime exposes the endtime field,
 * and all fields default to empty or zero.
 */
package com.talvetec.tuanfu.data.entity;

public class KeywordValidEntity {

    private String name = "";
    private int endtime = 0;

    public String getName() {
        return name;
    }

    public int getEndTime() {
        return endtime;
    }

    private int status = 0;

    public int getStatus() {
        return status;
    }
}
