/*
 * Serializable message record with ids, type codes, titles, images, prices, units and a list of
 * Datum items. Callers fill it through one of four constructors or field by field with setters,
 * then read it back through matching getters. Most strings start empty, but content, url and
 * is_video have no initializer. url and is_video have getters but no setters, and getIs_video
 * turns the int flag into a boolean.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.data.response.systemtextmsgresp.Datum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderMsgEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class. Changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 8626816063420595507L;

    private int id = 0;
    private int type = 0;
    private int recommend = 0;
    private int offerType = 0;
    private int offer_id = 0;
    private int orderType = 0;
    /**
     * status is a String here, unlike the int status in the other entities.
     */
    private String status = "";
    private int order_from = 0;
    private int message_type = 0;
    private String title = "";
    private String image = "";
    private String other = "";
    private String name = "";
    private String bigPrice = "";
    private String cutPrice = "";
    private String msgTitle = "";
    private String msgContent = "";
    private String imgUrl = "";
    private String units = "";
    private String cut_units = "";
    private String unit = "";
    private String pro_type = "";
    private String price = "";
    private String rule_type = "";
    private String amount = "";
    private String order_num = "";
    /**
     * per_id and pre_id are separate fields with their own getters and setters, so setting one
     * leaves the other unchanged.
     */
    private String per_id = "";
    private String pre_id = "";
    /**
     * The three constructors that take arguments leave this null, so getContent can return null
     * for such objects until setContent is called.
     */
    private String content;

    public String getUrl() {
        return url;
    }

    /**
     * getUrl returns null by default, and the class offers no setter for this field.
     */
    private String url;

    /**
     * Starts as an empty list. setData replaces the reference, so passing null makes getData
     * return null.
     */
    private List<Datum> data = new ArrayList<>();

    /**
     * True only when is_video is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean getIs_video() {
        return is_video == 1;
    }

    /**
     * Reads 0 by default, so getIs_video starts out false.
     */
    private int is_video ;

    public OrderMsgEntity() {
        // only the no-argument constructor starts content empty
        content = "";
    }

    /**
     * Sets only id and type. Every other field keeps its initializer, and content stays null.
     */
    public OrderMsgEntity(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Fills id, type, title, image and other. Name, prices, status and the remaining fields keep
     * their defaults, and content is null.
     */
    public OrderMsgEntity(int id, int type, String title, String image, String other) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.image = image;
        this.other = other;
    }


    /**
     * The parameter order differs from the five-argument form: title and image come before name
     * and other. A call must pass the ten values in exactly this sequence, or the strings get
     * swapped.
     */
    public OrderMsgEntity(int id, int type, int offerType, String status, String title, String image, String name, String other, String bigPrice, String cutPrice) {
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


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(String status) {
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

    public String getOther() {
        return other;
    }

    public String getName() {
        return name;
    }


    public int getRecommend() {
        return recommend;
    }

    public String getStatus() {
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

    /**
     * amount, units and cut_units are stored as text, so any numeric formatting is left to
     * callers.
     */
    public void setAmount(String amount) {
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

    public String getAmount() {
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

    public int getOrderType() {
        return orderType;
    }

    public int getOrder_from() {
        return order_from;
    }

    public int getMessage_type() {
        return message_type;
    }

    public String getPro_type() {
        return pro_type;
    }

    public String getPrice() {
        return price;
    }

    public String getRule_type() {
        return rule_type;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrder_from(int order_from) {
        this.order_from = order_from;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setPro_type(String pro_type) {
        this.pro_type = pro_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRule_type(String rule_type) {
        this.rule_type = rule_type;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getPer_id() {
        return per_id;
    }

    public String getPre_id() {
        return pre_id;
    }

    public void setPer_id(String per_id) {
        this.per_id = per_id;
    }

    public void setPre_id(String pre_id) {
        this.pre_id = pre_id;
    }
}
