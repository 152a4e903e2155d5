/*
 * Read-only pair of id and content text; both start as "" rather than null.
 */
package com.talvetec.tuanfu.data.entity;

public class OrderRultEntity {
    private String ru_id = "";
    private String ru_content = "";

    public String getId() {
        return ru_id;
    }

    public String getContent() {
        return ru_content;
    }

}
