/*
 * Carries the product link card of a chat message: the product id, title, image address and extra
 * text, plus a nested link entity. All of these are set and read through unchecked setters and
 * getters.
 */
package com.talvetec.tuanfu.data.entity;

/**
 * A product link sent in chat.
 */
public class LinkMsgEntity {
    private int pid;
    private String title;
    private String imageUrl;
    /**
     * Extra is free text that is stored and returned as given.
     */
    private String extra;
    /**
     * The nested link entity is held by reference and set apart from the flat fields above, so the
     * two can disagree.
     */
    private ChatLinkEntity productLinkEntity;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ChatLinkEntity getProductLinkEntity() {
        return productLinkEntity;
    }

    public void setProductLinkEntity(ChatLinkEntity productLinkEntity) {
        this.productLinkEntity = productLinkEntity;
    }
}
