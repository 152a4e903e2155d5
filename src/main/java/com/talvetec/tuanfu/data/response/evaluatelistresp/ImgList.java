/*
 * Pairs a full image URL string with its thumbnail string for one evaluation image, both read by
 * Gson.
 */
package com.talvetec.tuanfu.data.response.evaluatelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList  {

    @SerializedName("img")
    @Expose
    private String images;
    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;

    /**
     *
     * @return
     * The images
     */
    public String getImages() {
        return images;
    }

    /**
     *
     * @param images
     * The img
     */
    public void setImages(String images) {
        this.images = images;
    }

    /**
     *
     * @return
     * The thumbImg
     */
    public String getThumbImg() {
        return thumbImg;
    }

    /**
     *
     * @param thumbImg
     * The thumb_img
     */
    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

}
