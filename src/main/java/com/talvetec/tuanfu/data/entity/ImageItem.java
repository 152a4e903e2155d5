/*
 * Public-field pair of image id and image string, both null by default.
 */
package com.talvetec.tuanfu.data.entity;

public class ImageItem {

    public String   img_id;

    public String img;
}
