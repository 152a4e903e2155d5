/*
 * Flat Gson model of one offer's detail, covering offer, buyer and offerer fields, the product,
 * the image list and deposit info. Most fields are read-only after parsing, but is_matching,
 * wake_up_status and feedback_status have setters so the screen can update them in place without
 * reloading. Prices and amounts stay strings, safe_price is a boxed Double and offer_time is a
 * long.
 */
package com.talvetec.tuanfu.data.response.offerdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Empty by default, so a reply without img_list gives an empty list; an explicit JSON null
     * still replaces it with null.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();
    @SerializedName("is_matching")
    @Expose
    private int is_matching;
    /**
     * offer_price and cut_price are the strings as sent, so any arithmetic on them needs the
     * caller to parse them first.
     */
    @SerializedName("offer_price")
    @Expose
    private String offerPrice;
    @SerializedName("product")
    @Expose
    private Product product;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * bStatus comes from b_status and is separate from status; its getter is spelled getBStatus.
     */
    @SerializedName("b_status")
    @Expose
    private int bStatus;
    @SerializedName("buy_id")
    @Expose
    private int buy_id;
    @SerializedName("offer_id")
    @Expose
    private int offerId;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    @SerializedName("is_audit")
    @Expose
    private int is_audit;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("offer_content")
    @Expose
    private String offerContent;
    /**
     * Declared long, so values past the int range parse; it is returned unconverted.
     */
    @SerializedName("offer_time")
    @Expose
    private long offerTime;
    @SerializedName("offerer_id")
    @Expose
    private int offererId;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * units, cut_units and unit are three separate keys. None is derived from another, and each is
     * null when absent.
     */
    @SerializedName("units")
    @Expose
    private String units;
    @SerializedName("wake_up_status")
    @Expose
    private int wakeUpStatus;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("buy_portrait")
    @Expose
    private String buy_portrait;
    @SerializedName("buyer_name")
    @Expose
    private String buyer_name;
    @SerializedName("certification")
    @Expose
    private int certification;
    @SerializedName("cut_units")
    @Expose
    private String cut_units;
    /**
     * deposit_type and deposit_image come from separate keys, so the image may be null whatever
     * the type.
     */
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;
    @SerializedName("feedback_status")
    @Expose
    private int feedbackStatus;
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;
    /**
     * Read from a JSON boolean; a missing key gives false.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;
    @SerializedName("isread")
    @Expose
    private int isread;
    @SerializedName("level")
    @Expose
    private int level;
    /**
     * offer_count is a string here, unlike the int offer counters of the purchase-list models.
     */
    @SerializedName("offer_count")
    @Expose
    private String offer_count;
    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * product_type and role are ints read as is; absent keys give 0, which cannot be told apart
     * from a real value of 0.
     */
    @SerializedName("product_type")
    @Expose
    private int productType;
    @SerializedName("role")
    @Expose
    private int role;
    /**
     * Boxed, so a missing key leaves null; unboxing getSafePrice into a double without a check
     * throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    @SerializedName("suitable_offer")
    @Expose
    private int suitable_offer;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("wake_up_notice")
    @Expose
    private String wakeUpNotice;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public int getIs_matching() {
        return is_matching;
    }

    /**
     * Changes the parsed value in memory only. Every holder of this Result sees the change, and
     * nothing here sends it to the server.
     */
    public void setIs_matching(int is_matching) {
        this.is_matching = is_matching;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public Product getProduct() {
        return product;
    }

    public int getStatus() {
        return status;
    }

    public int getBStatus() {
        return bStatus;
    }

    public int getBuy_id() {
        return buy_id;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getPic() {
        return pic;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public int getIs_audit() {
        return is_audit;
    }

    public String getName() {
        return name;
    }

    public String getOfferContent() {
        return offerContent;
    }

    public long getOfferTime() {
        return offerTime;
    }

    public int getOffererId() {
        return offererId;
    }

    public String getRemark() {
        return remark;
    }

    public String getUnits() {
        return units;
    }

    public int getWakeUpStatus() {
        return wakeUpStatus;
    }

    /**
     * Updates the parsed wake_up_status in memory so the view can reflect a change without
     * reparsing.
     */
    public void setWakeUpStatus(int wakeUpStatus) {
        this.wakeUpStatus = wakeUpStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuy_portrait() {
        return buy_portrait;
    }

    public String getBuyer_name() {
        return buyer_name;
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
     * In-memory update of feedback_status; the reply is neither refetched nor resent.
     */
    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public int getIsread() {
        return isread;
    }

    public int getLevel() {
        return level;
    }

    public String getOffer_count() {
        return offer_count;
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

    public int getProductType() {
        return productType;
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

    public String getUnit() {
        return unit;
    }

    public int getUserId() {
        return userId;
    }

    public String getWakeUpNotice() {
        return wakeUpNotice;
    }

}
