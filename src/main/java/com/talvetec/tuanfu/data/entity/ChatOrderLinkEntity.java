/*
 * Order-link data: a String id, an integer type, an order_from flag and other, name and price
 * strings that only constructors set. Message title, content and image URL can also be set
 * afterwards through setters. All strings default to empty and the flag to false, so getters never
 * return null unless null is passed in.
 */
package com.talvetec.tuanfu.data.entity;

public class ChatOrderLinkEntity {

    /**
     * Read through getOrderFrom, and false when no constructor sets it.
     */
    private boolean order_from = false;
    private int type = 0;
    private String id = "";
    private String other = "";
    private String name = "";
    private String price = "";

    private String msgTitle = "";
    private String msgContent = "";
    private String imgUrl = "";

    public ChatOrderLinkEntity() {

    }

    /**
     * Sets only id and type, so other, name and price stay empty.
     */
    public ChatOrderLinkEntity(String id, int type) {
        this.type = type;
        this.id = id;
    }

    public ChatOrderLinkEntity(String id, int type, boolean order_from, String other, String name, String price) {
        this.id = id;
        this.type = type;
        this.order_from = order_from;
        this.other = other;
        this.name = name;
        this.price = price;
    }

    public boolean getOrderFrom() {
        return order_from;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getOther() {
        return other;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
