/*
 * Holds an image string and an integer id, set only through the constructor.
 */
package com.talvetec.tuanfu.data.entity;

public class AddPImage {
    private String img;
    private int bimg_id;

    public AddPImage(String img, int bimg_id) {
        this.img = img;
        this.bimg_id = bimg_id;
    }
}
