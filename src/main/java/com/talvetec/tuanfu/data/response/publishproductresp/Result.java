/*
 * Gson model of the reply to publishing a product. It carries a permission flag, alert and offer
 * texts with an offer count, an audit value, a list of RecBuyList items, share images and a share
 * link, a QR code string, a score, the pid and a cover. It implements Serializable, so the whole
 * reply can be passed on as one object. Several fields have getters but no setters, so outside
 * code can read them but not change them.
 */
package com.talvetec.tuanfu.data.response.publishproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.shopcommentresp.Image;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.RecBuyList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {
    /**
     * Has a setter, unlike show_alert_str, show_offer_str and show_offer_nums, which have only
     * getters.
     */
    @SerializedName("allow_publish_product")
    @Expose
    private int allow_publish_product;

    public String getShow_alert_str() {
        return show_alert_str;
    }

    @SerializedName("show_alert_str")
    @Expose
    private String show_alert_str;
    @SerializedName("show_offer_str")
    @Expose
    private String show_offer_str;
    /**
     * Primitive, so an absent key gives 0.
     */
    @SerializedName("show_offer_nums")
    @Expose
    private int show_offer_nums;
    @SerializedName("product_audit")
    @Expose
    private int productAudit;

    /**
     * No initializer, so this is null when the JSON has no data key; it is read through
     * getPurchase_push, whose name does not match the key.
     */
    @SerializedName("data")
    @Expose
    private List<RecBuyList> data;

    public List<RecBuyList> getPurchase_push() {
        return data;
    }

    public void setAllow_publish_product(int allow_publish_product) {
        this.allow_publish_product = allow_publish_product;
    }

    public int getAllow_publish_product() {
        return allow_publish_product;
    }

    public int getShow_offer_nums() {
        return show_offer_nums;
    }

    public String getShow_offer_str() {
        return show_offer_str;
    }

    public String getProQrcode() {
        return proQrcode;
    }

    public void setProQrcode(String proQrcode) {
        this.proQrcode = proQrcode;
    }

    @SerializedName("pro_qrcode")
    @Expose
    private String proQrcode;

    public int getProductAudit() {
        return productAudit;
    }

    public void setProductAudit(int productAudit) {
        this.productAudit = productAudit;
    }

    public List<Image> getShareImgList() {
        return shareImgList;
    }

    public void setShareImgList(List<Image> shareImgList) {
        this.shareImgList = shareImgList;
    }

    /**
     * Starts empty, so getShareImgList returns an empty list when share_img_list is absent.
     */
    @SerializedName("share_img_list")
    @Expose
    private List<Image> shareImgList = new ArrayList<>();
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    @SerializedName("score")
    @Expose
    private int score;
    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("cover")
    @Expose
    private String cover;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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
}
