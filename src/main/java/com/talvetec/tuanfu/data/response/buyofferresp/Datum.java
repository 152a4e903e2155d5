/*
 * Gson model of one offer in a buy-offer listing. It holds the offerer's identity, level and
 * certification codes, the offered product, prices and units, timing and status codes, and image
 * entries shared with the offer-detail model. Most fields are filled only by parsing and read
 * through getters. The matching code, wake-up status, feedback status, the adopt-button code and
 * the select flag also have setters, so the object can be updated in place after a reply arrives.
 * Absent keys leave ints and the long at 0, and leave strings and the Double null.
 */
package com.talvetec.tuanfu.data.response.buyofferresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.offerdetailresp.ImgList;

import java.util.List;

public class Datum {

    /**
     * The element type comes from the offerdetailresp package, so each image is parsed with that
     * package's field mapping.
     */
    @SerializedName("imgList")
    @Expose
    private List<ImgList> imgList;

    @SerializedName("offer_id")
    @Expose
    private int offerId;

    @SerializedName("product")
    @Expose
    private Product product;

    /**
     * Prices arrive as text and are kept unparsed, so any arithmetic needs the caller to convert
     * them. A null here means the key was missing.
     */
    @SerializedName("offer_price")
    @Expose
    private String offerPrice;

    @SerializedName("is_matching")
    @Expose
    private int is_matching;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Unlike the other fields, it has no SerializedName or Expose. It starts false when the JSON
     * has no "select" key and changes through setSelect.
     */
    private boolean select;

    @SerializedName("units")
    @Expose
    private String units;

    @SerializedName("wake_up_status")
    @Expose
    private int wakeUpStatus;

    @SerializedName("cut_price")
    @Expose
    private String cutPrice;

    @SerializedName("offer_content")
    @Expose
    private String offerContent;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("certification")
    @Expose
    private int certification;

    @SerializedName("cut_units")
    @Expose
    private String cut_units;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;

    @SerializedName("feedback_status")
    @Expose
    private int feedbackStatus;

    @SerializedName("level")
    @Expose
    private int level;

    /**
     * Held as a long, so values above 2147483647 parse without overflow; it reads 0 when the key
     * is absent.
     */
    @SerializedName("offer_time")
    @Expose
    private long offerTime;

    @SerializedName("offer_count")
    @Expose
    private int offer_count;

    @SerializedName("offerer_id")
    @Expose
    private int offererId;

    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * A boxed Double, so a missing key gives null rather than 0.0; unboxing it into a double
     * without a null check throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    @SerializedName("suitable_offer")
    @Expose
    private int suitable_offer;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("wake_up_notice")
    @Expose
    private String wakeUpNotice;

    @SerializedName("close_adopt_button")
    @Expose
    private int close_adopt_button;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public int getOfferId() {
        return offerId;
    }

    public Product getProduct() {
        return product;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public int getIs_matching() {
        return is_matching;
    }

    /**
     * Overwrites the parsed matching code in this object only.
     */
    public void setIs_matching(int is_matching) {
        this.is_matching = is_matching;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Selection is held only in memory, so each newly parsed Datum starts unselected unless its
     * JSON sets it.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUnits() {
        return units;
    }

    public int getWakeUpStatus() {
        return wakeUpStatus;
    }

    /**
     * Replaces the parsed wake-up code in place, so the object can show a new state without
     * reparsing.
     */
    public void setWakeUpStatus(int wakeUpStatus) {
        this.wakeUpStatus = wakeUpStatus;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getOfferContent() {
        return offerContent;
    }

    public int getStatus() {
        return status;
    }

    public int getCertification() {
        return certification;
    }

    public String getCut_units() {
        return cut_units;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Replaces the parsed feedback code in place, without reparsing.
     */
    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public int getLevel() {
        return level;
    }

    public long getOfferTime() {
        return offerTime;
    }

    public int getOffer_count() {
        return offer_count;
    }

    public int getOffererId() {
        return offererId;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRole() {
        return role;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public int getSuitable_offer() {
        return suitable_offer;
    }

    public int getUserId() {
        return userId;
    }

    public String getWakeUpNotice() {
        return wakeUpNotice;
    }

    /**
     * Replaces the parsed adopt-button code in place.
     */
    public void setClose_adopt_button(int close_adopt_button) {
        this.close_adopt_button = close_adopt_button;
    }
}
