package com.talvetec.tuanfu.data.entity;

/**
 * One item of the chat's more-menu: its icon (also its id) and name.
 */
public class ChatMenuInfo {
    private int id;
    private String name;

    public ChatMenuInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
