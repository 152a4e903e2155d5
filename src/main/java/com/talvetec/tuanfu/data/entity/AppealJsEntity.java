/*
 * Holds an appeal's four values as a mutable bean, with one getter and setter per field and no
 * checks or logic between them.
 */
package com.talvetec.tuanfu.data.entity;

/**
 * Appeal passed from a web page: refund id, product title, type and thumbnail.
 */
public class AppealJsEntity {
    /**
     * Until set, pre_id and type read as 0 and title and thumb_img as null, by Java's field
     * defaults.
     */
    private int pre_id;
    private String title;
    private int type;
    private String thumb_img;

    public int getPre_id() {
        return pre_id;
    }

    public void setPre_id(int pre_id) {
        this.pre_id = pre_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
