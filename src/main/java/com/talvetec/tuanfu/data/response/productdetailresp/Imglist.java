/*
 * Describes one product image: Gson fills the annotated fields from a detail response, while
 * ossPath, uploaded and uploadFailed carry no annotations and are set through constructors and
 * setters. The cover value is stored as the JSON integer and offered both raw and as a boolean.
 */
package com.talvetec.tuanfu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Imglist implements Serializable {

    @SerializedName("cover")
    @Expose
    private int cover;
    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;
    private String ossPath;
    private boolean uploadFailed;
    @SerializedName("p_number")
    @Expose
    private String pNumber;
    @SerializedName("s_img")
    @Expose
    private String sImg;
    @SerializedName("bimg_id")
    @Expose
    private int bimgId;
    @SerializedName("img")
    @Expose
    private String img;
    private boolean uploaded;

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public boolean isUploadFailed() {
        return uploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }

    public String getPNumber() {
        return pNumber;
    }

    public String getSImg() {
        return sImg;
    }

    public int getBimgId() {
        return bimgId;
    }

    public void setBimgId(int bimgId) {
        this.bimgId = bimgId;
    }

    public String getImg() {
        return img;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public Imglist() {
    }

    public Imglist(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     * Sets thumbImg, ossPath and uploaded together; cover and bimgId keep their default 0 and
     * uploadFailed stays false until set.
     */
    public Imglist(String thumbImg, String ossPath, boolean uploaded) {
        this.thumbImg = thumbImg;
        this.ossPath = ossPath;
        this.uploaded = uploaded;
    }

    public int getCover() {
        return cover;
    }

    public boolean isCover() {
        // Only the value 1 counts as cover: a JSON 0, 2 or -1 all read as false here, while
        // getCover still returns the raw number.
        return cover == 1;
    }

    public void setCover(boolean cover) {
        // Stores the integer form, true as 1 and false as 0, so getCover afterwards returns one of
        // those two values.
        this.cover = cover ? 1 : 0;
    }

}
