/*
 * Bundles five strings for sharing a purchase. The constructor sets them once, and with no setters
 * an instance does not change after construction.
 */
package com.talvetec.tuanfu.data.entity;

public class PurchaseShareEntity {
    /**
     * Arguments are stored as given, including null, since no defaults are applied.
     */
    public PurchaseShareEntity(String amount, String desc, String coverUrl, String shareUrl, String shareTitle) {
        this.amount = amount;
        this.desc = desc;
        this.coverUrl = coverUrl;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
    }

    private String amount;
    private String desc;
    private String coverUrl;
    private String shareUrl;
    private String shareTitle;

    public String getAmount() {
        return amount;
    }


    public String getCoverUrl() {
        return coverUrl;
    }


    public String getDesc() {
        return desc;
    }


    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

}
