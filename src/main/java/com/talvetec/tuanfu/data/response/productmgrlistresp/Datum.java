/*
 * Gson model for one product in a managed product list, carrying cover images, price and cut-price
 * strings, int status flags, counters and a list of Imglist entries. It implements Serializable,
 * so a parsed item can be passed on as one Java-serialized object; this also needs its Imglist
 * elements to be Serializable. Two fields, isSelected and refresh_status, have no JSON annotations
 * and hold state that the client sets through their setters next to the server data.
 */
package com.talvetec.tuanfu.data.response.productmgrlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Datum implements Serializable {
    @SerializedName("audit_case")
    @Expose
    private String auditCase;

    /**
     * These accessors sit above their field, but member order has no effect on how Gson maps the
     * pro_qrcode key.
     */
    public String getProQrcode() {
        return proQrcode;
    }

    public void setProQrcode(String proQrcode) {
        this.proQrcode = proQrcode;
    }

    @SerializedName("pro_qrcode")
    @Expose
    private String proQrcode;
    @SerializedName("has_rule")
    @Expose
    private int hasRule;
    /**
     * Initialized empty, so an item whose JSON lacks imglist yields an empty list rather than
     * null; setImglist can still replace it with any list, including null.
     */
    @SerializedName("imglist")
    @Expose
    private List<Imglist> imglist = new ArrayList<>();


    @SerializedName("cover_thumb_img")
    @Expose
    private String coverThumbImg;
    @SerializedName("cover_img")
    @Expose
    private String coverImg;

    public String getCoverThumbImg() {
        return coverThumbImg;
    }

    public void setCoverThumbImg(String coverThumbImg) {
        this.coverThumbImg = coverThumbImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    private boolean isSelected;
    /**
     * The cut price and its unit are strings, like price and unit, so any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    /**
     * The blank lines between the annotations and the field do not matter; both annotations still
     * apply to the field below.
     */
    @SerializedName("pid")
    @Expose

    private int pid;
    @SerializedName("cover")
    @Expose

    private String cover;
    @SerializedName("name")
    @Expose

    private String name;
    @SerializedName("clicks")
    @Expose

    private int clicks;
    @SerializedName("del_status")
    @Expose

    private int delStatus;
    @SerializedName("type")
    @Expose

    private int type;
    @SerializedName("unit")
    @Expose

    private String unit;
    @SerializedName("price")
    @Expose

    private String price;
    /**
     * Held as a long rather than an int, so values beyond the int range parse without overflow.
     */
    @SerializedName("alter_time")
    @Expose

    private long alterTime;
    @SerializedName("is_recommend")
    @Expose
    private int isRecommend;
    @SerializedName("is_audit")
    @Expose
    private int isAudit;

    public int getRefresh_status() {
        return refresh_status;
    }

    public void setRefresh_status(int refresh_status) {
        this.refresh_status = refresh_status;
    }

    private int refresh_status = 0;

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    /**
     * Primitive, so an item without collection_count reports 0.
     */
    @SerializedName("collection_count")
    @Expose
    private int collectionCount;

    public String getAuditCase() {
        return auditCase;
    }

    public void setAuditCase(String auditCase) {
        this.auditCase = auditCase;
    }

    public int getHasRule() {
        return hasRule;
    }

    public void setHasRule(int hasRule) {
        this.hasRule = hasRule;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getAlterTime() {
        return alterTime;
    }

    public void setAlterTime(long alterTime) {
        this.alterTime = alterTime;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public List<Imglist> getImglist() {
        return imglist;
    }

    public void setImglist(List<Imglist> imglist) {
        this.imglist = imglist;
    }
}
