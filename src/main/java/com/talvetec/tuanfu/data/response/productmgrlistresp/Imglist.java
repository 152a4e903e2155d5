/*
 * Gson model for one product image: the full and thumbnail image strings under img and thumb_img,
 * an image id, a number string, and the height, width and cover flag. It is Serializable, so it
 * can travel inside a serialized Datum's image list.
 */
package com.talvetec.tuanfu.data.response.productmgrlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Imglist implements Serializable {
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("p_number")
    @Expose
    private String pNumber;
    /**
     * A boxed Integer instead of an int, like pWidth and isCover, so a missing key leaves null.
     * Callers must check before unboxing, or auto-unboxing throws a NullPointerException.
     */
    @SerializedName("p_height")
    @Expose
    private Integer pHeight;
    @SerializedName("p_width")
    @Expose
    private Integer pWidth;
    @SerializedName("is_cover")
    @Expose
    private Integer isCover;

    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;

    public String getPimgId() {
        return pimgId;
    }

    public void setPimgId(String pimgId) {
        this.pimgId = pimgId;
    }

    /**
     * Declared after its accessors; Gson maps it from pimg_id regardless of position.
     */
    @SerializedName("pimg_id")
    @Expose
    private String pimgId;

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPNumber() {
        return pNumber;
    }

    public void setPNumber(String pNumber) {
        this.pNumber = pNumber;
    }

    public Integer getPHeight() {
        return pHeight;
    }

    public void setPHeight(Integer pHeight) {
        this.pHeight = pHeight;
    }

    public Integer getPWidth() {
        return pWidth;
    }

    public void setPWidth(Integer pWidth) {
        this.pWidth = pWidth;
    }

    public Integer getIsCover() {
        return isCover;
    }

    public void setIsCover(Integer isCover) {
        this.isCover = isCover;
    }
}
