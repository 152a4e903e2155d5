package com.talvetec.tuanfu.data.entity;

/**
 * An id passed from a web page.
 */
public class IdNType {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
