/*
 * Gson model for the result object of the purchase detail reply: price range and prices, images
 * and video, profile fields, location, counters, many int flags, one nested OfferList and a list
 * of RecBuyList entries. Each field is read through a plain getter that returns the stored value.
 * Only bid, isOffer and phone have setters, and video_cover and video_url are also public fields.
 * A reply missing a key leaves ints at 0, Strings and safePrice null, and imglist and recBuyList
 * empty.
 */
package com.talvetec.tuanfu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Marked Serializable. Java serialization of an instance also needs the nested Imglist and
 * OfferList objects to be serializable, which their own classes decide.
 */
public class Result implements Serializable {

    /**
     * Kept as text. Gson also reads a JSON number into a String and stores its written form, so
     * 12.5 becomes "12.5" and 12 becomes "12".
     */
    @SerializedName("min_price")
    @Expose
    private String minPrice;
    /**
     * A String like minPrice, so comparing the two needs parsing first. Each is null on its own
     * when its key is missing.
     */
    @SerializedName("max_price")
    @Expose
    private String maxPrice;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Raw int code from the reply. 0 is also what a missing key gives, so 0 can't be told apart
     * from absence.
     */
    @SerializedName("buystatus")
    @Expose
    private int buystatus;
    /**
     * Starts as an empty ArrayList, so a reply without imglist leaves getImglist() returning an
     * empty list rather than null.
     */
    @SerializedName("imglist")
    @Expose
    private List<Imglist> imglist = new ArrayList<>();
    /**
     * Public as well as having a getter, so code may read or replace it directly. getVideo_cover()
     * returns whatever was last stored.
     */
    @SerializedName("video_cover")
    @Expose
    public String video_cover;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("bid")
    @Expose
    private int bid;
    /**
     * A single nested object. It is null when the reply has no offer_list key, so callers check it
     * before reading.
     */
    @SerializedName("offer_list")
    @Expose
    private OfferList offerList;
    @SerializedName("front_label_desc")
    @Expose
    private String frontLabelDesc;
    /**
     * Starts empty like imglist. Each element is parsed by RecBuyList's own field rules.
     */
    @SerializedName("rec_buy_list")
    @Expose
    private List<RecBuyList> recBuyList = new ArrayList<>();
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("delivery_date")
    @Expose
    private String delivery_date;
    /**
     * Read as a JSON integer. A fractional value, or one beyond the int range, makes Gson throw
     * and the whole reply fail to parse.
     */
    @SerializedName("ffective_date_time")
    @Expose
    private int ffectiveDateTime;
    /**
     * An int, not a boolean, so a JSON true or false here makes Gson throw. setIsOffer can change
     * it after parsing.
     */
    @SerializedName("is_offer")
    @Expose
    private int isOffer;
    @SerializedName("offer_status")
    @Expose
    private int offerStatus;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Kept as the string sent, next to the int ffectiveDateTime. No date parsing happens in this
     * class.
     */
    @SerializedName("ffective_date")
    @Expose
    private String ffectiveDate;
    @SerializedName("is_audit")
    @Expose
    private int isAudit;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * free_left_phone_count and free_phone_count are separate ints taken as sent. Nothing here
     * relates one to the other.
     */
    @SerializedName("free_left_phone_count")
    @Expose
    private int free_left_phone_count;
    @SerializedName("has_more_free_offer_nums")
    @Expose
    private int has_more_free_offer_nums;
    @SerializedName("ingredients")
    @Expose
    private String ingredients;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("pro_name")
    @Expose
    private String proName;
    @SerializedName("process")
    @Expose
    private String process;
    @SerializedName("reply_time")
    @Expose
    private String replyTime;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("share_link")
    @Expose
    private String shareLink;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("uses")
    @Expose
    private String uses;
    /**
     * Public like video_cover. getVideo_url() and direct access read the same field.
     */
    @SerializedName("video_url")
    @Expose
    public String video_url;
    /**
     * A long, so values beyond the int range parse without error. This class applies no time
     * conversion.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;
    @SerializedName("buy_count")
    @Expose
    private int buyCount;
    @SerializedName("cb_id")
    @Expose
    private int cbId;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("clicks")
    @Expose
    private int clicks;
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;
    @SerializedName("free_phone_count")
    @Expose
    private int free_phone_count;
    @SerializedName("goto_custom_offer")
    @Expose
    private int goto_custom_offer;
    @SerializedName("identity")
    @Expose
    private int identity;
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;
    @SerializedName("is_show_subscribe_button")
    @Expose
    private int isShowSubscribeButton;
    @SerializedName("is_hide_role")
    @Expose
    private int is_hide_role;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("offer_discount_price")
    @Expose
    private String offerDiscountPrice;
    @SerializedName("offer_id")
    @Expose
    private int offerId;
    @SerializedName("offer_product_id")
    @Expose
    private int offerProductId;
    @SerializedName("offer_type")
    @Expose
    private int offer_type;
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;
    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;
    @SerializedName("phone_is_protected")
    @Expose
    private int phoneIsProtected;
    @SerializedName("product_type")
    @Expose
    private int productType;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("qrcode_link")
    @Expose
    private String qrcodeLink;
    /**
     * A boxed Double, unlike the int safePrice in Offer. It is null when the key is missing, and
     * unboxing getSafePrice() into a double then throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("surplus_offer_size")
    @Expose
    private int surplusOfferSize;
    /**
     * A String holding the text or number sent, like the other prices. originalPrice and
     * offerDiscountPrice follow the same rule.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("original_price")
    @Expose
    private String originalPrice;
    @SerializedName("unit_quantity")
    @Expose
    private String unitQuantity;
    /**
     * id and the other id fields (bid, userId, cbId, offerId, offerProductId) are independent
     * ints. Nothing here checks that they agree.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("is_show_seebuy_buy")
    @Expose
    private int isShowSeebuyBuy;

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getRemark() {
        return remark;
    }

    public int getBuystatus() {
        return buystatus;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this Result.
     */
    public List<Imglist> getImglist() {
        return imglist;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getBid() {
        return bid;
    }

    /**
     * Replaces the parsed bid. Every holder of this Result then sees the new value through
     * getBid().
     */
    public void setBid(int bid) {
        this.bid = bid;
    }

    public OfferList getOfferList() {
        return offerList;
    }

    public String getFrontLabelDesc() {
        return frontLabelDesc;
    }

    public List<RecBuyList> getRecBuyList() {
        return recBuyList;
    }

    public int getUserId() {
        return userId;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public int getFfectiveDateTime() {
        return ffectiveDateTime;
    }

    public int getIsOffer() {
        return isOffer;
    }

    /**
     * Overwrites the parsed is_offer value in place, with no range check.
     */
    public void setIsOffer(int isOffer) {
        this.isOffer = isOffer;
    }

    public int getOfferStatus() {
        return offerStatus;
    }

    public int getType() {
        return type;
    }

    public String getFfectiveDate() {
        return ffectiveDate;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Replaces the parsed phone. null is accepted and then returned by getPhone().
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCategory() {
        return category;
    }

    public int getFree_left_phone_count() {
        return free_left_phone_count;
    }

    public int getHas_more_free_offer_nums() {
        return has_more_free_offer_nums;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getProName() {
        return proName;
    }

    public String getProcess() {
        return process;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getRole() {
        return role;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getUnit() {
        return unit;
    }

    public String getUses() {
        return uses;
    }

    public String getVideo_url() {
        return video_url;
    }

    public long getAlterTime() {
        return alterTime;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getCbId() {
        return cbId;
    }

    public String getCity() {
        return city;
    }

    public int getClicks() {
        return clicks;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getFree_phone_count() {
        return free_phone_count;
    }

    public int getGoto_custom_offer() {
        return goto_custom_offer;
    }

    public int getIdentity() {
        return identity;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsShowSubscribeButton() {
        return isShowSubscribeButton;
    }

    public int getIs_hide_role() {
        return is_hide_role;
    }

    public int getLevel() {
        return level;
    }

    public String getOfferDiscountPrice() {
        return offerDiscountPrice;
    }

    public int getOfferId() {
        return offerId;
    }

    public int getOfferProductId() {
        return offerProductId;
    }

    public int getOffer_type() {
        return offer_type;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public int getPhoneIsProtected() {
        return phoneIsProtected;
    }

    public int getProductType() {
        return productType;
    }

    public String getProvince() {
        return province;
    }

    public String getQrcodeLink() {
        return qrcodeLink;
    }

    /**
     * Returns the boxed value as it is, null included.
     */
    public Double getSafePrice() {
        return safePrice;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusOfferSize() {
        return surplusOfferSize;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getUnitQuantity() {
        return unitQuantity;
    }

    public int getId() {
        return id;
    }

    public int getIsShowSeebuyBuy() {
        return isShowSeebuyBuy;
    }

}
