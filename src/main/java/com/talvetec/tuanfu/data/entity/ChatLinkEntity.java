/*
 * Serializable, mutable carrier for chat link data: ids and type codes, status, title, image,
 * prices, units, deposit data and message title, content and image URL. Callers fill it either
 * through one of the three field-setting constructors or through setters one at a time, and read
 * it back through getters. The getters do no work except turning the video flag into a boolean.
 * Most string fields start empty rather than null, while content and deposit_image may stay null
 * and the untouched int fields stay zero.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class ChatLinkEntity implements Serializable {

    /**
     * A fixed serial version lets stored or passed instances deserialize while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 8626816063420595507L;

    private String pro_type = "";
    private int is_video;
    private int pay_for_cert=0;
    private int level;
    private int role;
    private int cerType;
    private int identity;
    private String deposit_image;

    /**
     * The getter and setter use different naming styles (getPayForCert versus setPay_for_cert), so
     * each must be called by its own name.
     */
    public int getPayForCert() {
        return pay_for_cert;
    }

    public void setPay_for_cert(int pay_for_cert) {
        this.pay_for_cert = pay_for_cert;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCerType() {
        return cerType;
    }

    public void setCerType(int cerType) {
        this.cerType = cerType;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public void setDeposit_image(String deposit_image) {
        this.deposit_image = deposit_image;
    }

    /**
     * The flag is stored as an int, and getIs_video converts it to a boolean.
     */
    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * True only for exactly 1; 0, 2 or -1 all give false.
     */
    public boolean getIs_video() {
        return is_video == 1;
    }

    /**
     * This field has no initializer, so only the no-argument constructor sets it to empty; the
     * other constructors leave it null until setContent is called.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }

    /**
     * It is declared below its accessors, which Java allows, and it defaults to 0.
     */
    private int deposit_type;


    /**
     * With empty-string and zero defaults, these getters return non-null values unless a caller
     * passes null through a setter or constructor.
     */
    private int id = 0;
    private int type = 0;
    private int recommend = 0;
    private int offerType = 0;
    private int offer_id = 0;
    private int orderType = 0;
    private int status = 0;
    private String title = "";
    private String image = "";
    private String other = "";
    private String name = "";
    private int operation_mode;
    public int getOperation_mode() {
        return operation_mode;
    }

    public void setOperation_mode(int operation_mode) {
        this.operation_mode = operation_mode;
    }

    /**
     * deposit and operation_mode have no initializer and default to 0.
     */
    private int deposit;
    private String bigPrice = "";
    private String cutPrice = "";

    private String msgTitle = "";
    private String msgContent = "";
    private String imgUrl = "";

    private String units = "";
    private String cut_units = "";
    private String unit = "";
    private String price = "";

    private String rule_type = "";
    private int amount = 0;

    /**
     * The only constructor that sets content, to an empty string.
     */
    public ChatLinkEntity() {
        content = "";
    }

    /**
     * Sets only id and type; every other field keeps its default and content stays null.
     */
    public ChatLinkEntity(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * The parameter list takes name before other, which differs from the five-argument form;
     * callers must follow this order or the two strings end up swapped.
     */
    public ChatLinkEntity(int id, int type, int offerType, int status, String title, String image, String name,
                          String other, String bigPrice, String cutPrice) {
        this.id = id;
        this.type = type;
        this.offerType = offerType;
        this.status = status;
        this.other = other;
        this.name = name;
        this.bigPrice = bigPrice;
        this.cutPrice = cutPrice;
        this.title = title;
        this.image = image;
    }

    /**
     * Short form that sets id, type, title, image and other; offerType, status, name and the
     * prices keep their defaults.
     */
    public ChatLinkEntity(int id, int type, String title, String image, String other) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.image = image;
        this.other = other;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBigPrice(String bigPrice) {
        this.bigPrice = bigPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getOfferType() {
        return offerType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public String getOther() {
        return other;
    }

    public String getName() {
        return name;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getStatus() {
        return status;
    }

    public String getBigPrice() {
        return bigPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setCut_units(String cut_units) {
        this.cut_units = cut_units;
    }

    public int getAmount() {
        return amount;
    }

    public int getOffer_id() {
        return offer_id;
    }

    public String getUnits() {
        return units;
    }

    public String getCut_units() {
        return cut_units;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}// end class
