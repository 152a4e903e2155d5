/*
 * Holds one entry of the received-offer list as Gson parses it, with each field bound to its
 * server key through @SerializedName. Instances reach callers through the data list of the Result
 * class in this package. Most fields have a plain getter and setter; the video flag is the
 * exception and is read only through a boolean getter.
 */
package com.talvetec.tuanfu.data.response.getreceiveofferlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {
    @SerializedName("bid")
    @Expose
    private int bid;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("status")
    @Expose
    private String status;//报价状态
    @SerializedName("pic")
    @Expose
    private String pic;//图片
    @SerializedName("offer_id")
    @Expose
    private int offerId;
    @SerializedName("ostatus")
    @Expose
    private String ostatus;
    /**
     * The price fields and the offer time stay as the server's strings, so any arithmetic or
     * formatting means the caller must parse them first.
     */
    @SerializedName("offer_price")
    @Expose
    private String offerPrice;//当前价格
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    @SerializedName("offer_time")
    @Expose
    private String offerTime;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * The read flag arrives as a string, unlike the int flags below, so it has to be compared as
     * text.
     */
    @SerializedName("isread")
    @Expose
    private String isread;
    /**
     * isAudit and isMatching stay raw ints, and an absent key leaves each at 0.
     */
    @SerializedName("is_audit")
    @Expose
    private int isAudit;

    @SerializedName("is_matching")
    @Expose
    private int isMatching;

    /**
     * This field has no setter, so outside the class it is read only through getIs_video.
     */
    @SerializedName("is_video")
    @Expose
    private int is_video;

    /**
     * Starts as an empty list, so getImgList returns an empty list rather than null when the key
     * is absent, because Gson runs the initializer of a class that has a no-argument constructor.
     */
    @SerializedName("imgList")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();

    /**
     * Turns the raw int into a flag where only 1 gives true; 0, an absent key (left at 0) or any
     * other value such as 2 all give false.
     */
    public boolean getIs_video() {
        return is_video == 1;
    }

    public int getIsMatching() {
        return isMatching;
    }

    public void setIsMatching(int isMatching) {
        this.isMatching = isMatching;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String getOstatus() {
        return ostatus;
    }

    public void setOstatus(String ostatus) {
        this.ostatus = ostatus;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(String offerTime) {
        this.offerTime = offerTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }


    public List<ImgList> getImgList() {
        return imgList;
    }

    /**
     * Replaces the list reference itself, so passing null makes getImgList return null afterwards.
     */
    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

}
