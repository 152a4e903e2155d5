/*
 * Holds the detail of one fabric item as Gson maps it from JSON: text attributes, three prices,
 * is_ and has_ values kept as ints, image and related-item lists, and a DetailRule with its two
 * rule entries. Most fields start with a default (an empty string, 0 or an empty list), which Gson
 * keeps when the key is missing, so callers can read them without null checks in that case. Every
 * field has a setter, letting code edit the parsed object in place.
 */
package com.talvetec.tuanfu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    @Expose
    @SerializedName("f_id")
    private int fId;
    /**
     * The "" default survives only an absent key; a JSON null for this or any other object-typed
     * field with a default is written over it, so a null check is still needed if the server can
     * send nulls. Primitive fields ignore a JSON null and keep their default.
     */
    @Expose
    @SerializedName("season")
    private String season = "";
    @Expose
    @SerializedName("component")
    private String component = "";
    @Expose
    @SerializedName("label_name")
    private String labelName = "";
    @Expose
    @SerializedName("label_craft")
    private String labelCraft = "";
    @Expose
    @SerializedName("standard")
    private String standard = "";
    /**
     * Kept as a String here, while ImgDetail maps the same p_width key to an int, so values from
     * the two cannot be compared without parsing.
     */
    @Expose
    @SerializedName("p_width")
    private String pWidth = "";
    @Expose
    @SerializedName("fabric_num")
    private String fabricNum = "";
    @Expose
    @SerializedName("uses")
    private String uses = "";
    @Expose
    @SerializedName("gram_w")
    private String gramW = "";
    @Expose
    @SerializedName("detail")
    private String detail = "";
    @Expose
    @SerializedName("pro_name")
    private String proName = "";
    /**
     * Prices are plain doubles defaulting to 0, so an absent price and a price of 0 look the same;
     * Other carries goods_price as a String instead.
     */
    @Expose
    @SerializedName("goods_price")
    private double goodsPrice = 0;
    @Expose
    @SerializedName("card_price")
    private double cardPrice = 0;
    @Expose
    @SerializedName("cut_price")
    private double cutPrice = 0;
    @Expose
    @SerializedName("cover")
    private String cover = "";
    /**
     * Starts as an empty list so iteration works when the key is absent; the setter may replace it
     * with null, after which getImgDetail returns null.
     */
    @Expose
    @SerializedName("imgDetail")
    private List<ImgDetail> imgDetail = new ArrayList<>();
    /**
     * Unlike the neighbouring strings this one has no default, so getUnits returns null when the
     * units key is absent.
     */
    @Expose
    @SerializedName("units")
    private String units;
    @Expose
    @SerializedName("cut_units")
    private String cutUnits = "";
    /**
     * This and the other is_ and has_ fields are ints defaulting to 0, so a missing key reads the
     * same as an explicit 0.
     */
    @Expose
    @SerializedName("is_collection")
    private int isCollection = 0;
    @Expose
    @SerializedName("city")
    private String city = "";
    @Expose
    @SerializedName("username")
    private String username = "";
    @Expose
    @SerializedName("has_card")
    private int hasCard = 0;
    @Expose
    @SerializedName("is_quality")
    private int isQuality = 0;
    @Expose
    @SerializedName("is_adequate")
    private int isAdequate = 0;
    @Expose
    @SerializedName("is_guarantee")
    private int isGuarantee = 0;
    @Expose
    @SerializedName("is_futures")
    private int isFutures = 0;
    @Expose
    @SerializedName("uid")
    private int uid = 0;
    @Expose
    @SerializedName("in_stock")
    private int inStock = 0;
    /**
     * Has no default, so it is null when detailRule is missing; its keys "1" and "2" are mapped
     * inside DetailRule.
     */
    @Expose
    @SerializedName("detailRule")
    private DetailRule detailRule;
    /**
     * Related items; like imgDetail it starts empty, and getOthers returns the live list, so edits
     * to that list change this object.
     */
    @Expose
    @SerializedName("others")
    private List<Other> others = new ArrayList<>();
    /**
     * The keys imgDetail, detailRule and shareLink are camelCase while the rest are snake_case;
     * each must match the JSON exactly for Gson to fill the field.
     */
    @Expose
    @SerializedName("shareLink")
    private String shareLink = "";
    @Expose
    @SerializedName("label_category")
    private String labelCategory = "";

    public String getLabelCategory() {
        return labelCategory;
    }

    public void setLabelCategory(String labelCategory) {
        this.labelCategory = labelCategory;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    /**
     * getpWidth and getPWidth, with their setters, read and write the same pWidth field, so either
     * pair sees changes made through the other.
     */
    public String getpWidth() {
        return pWidth;
    }

    public void setpWidth(String pWidth) {
        this.pWidth = pWidth;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public String getFabricNum() {
        return fabricNum;
    }

    public void setFabricNum(String fabricNum) {
        this.fabricNum = fabricNum;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the list held by this object, not a copy, so a caller adding images changes what
     * later calls return.
     */
    public List<ImgDetail> getImgDetail() {
        return imgDetail;
    }

    public void setImgDetail(List<ImgDetail> imgDetail) {
        this.imgDetail = imgDetail;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(double cutPrice) {
        this.cutPrice = cutPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public int getHasCard() {
        return hasCard;
    }

    public void setHasCard(int hasCard) {
        this.hasCard = hasCard;
    }

    public int getIsQuality() {
        return isQuality;
    }

    public void setIsQuality(int isQuality) {
        this.isQuality = isQuality;
    }

    public int getIsAdequate() {
        return isAdequate;
    }

    public void setIsAdequate(int isAdequate) {
        this.isAdequate = isAdequate;
    }

    public int getIsGuarantee() {
        return isGuarantee;
    }

    public void setIsGuarantee(int isGuarantee) {
        this.isGuarantee = isGuarantee;
    }

    public int getIsFutures() {
        return isFutures;
    }

    public void setIsFutures(int isFutures) {
        this.isFutures = isFutures;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelCraft() {
        return labelCraft;
    }

    public void setLabelCraft(String labelCraft) {
        this.labelCraft = labelCraft;
    }

    public String getGramW() {
        return gramW;
    }

    public void setGramW(String gramW) {
        this.gramW = gramW;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getPWidth() {
        return pWidth;
    }

    public void setPWidth(String pWidth) {
        this.pWidth = pWidth;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    /**
     * May return null; check before calling get1 or get2.
     */
    public DetailRule getDetailRule() {
        return detailRule;
    }

    public void setDetailRule(DetailRule detailRule) {
        this.detailRule = detailRule;
    }

    public List<Other> getOthers() {
        return others;
    }

    public void setOthers(List<Other> others) {
        this.others = others;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
