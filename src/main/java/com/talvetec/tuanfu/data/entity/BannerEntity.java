/*
 * Carries one banner's image, title, text, business value and jump type; the four-argument
 * constructor sets business to an empty string, so it is never null from that path.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class BannerEntity {
    private String img;
    private String title;
    private String content;
    private String business;
    private int jump_type;

    public BannerEntity(String img, String title, String content, int type) {
        this.img = img;
        this.title = title;
        this.content = content;
        this.business = "";
        this.jump_type = type;
    }

    public BannerEntity(String img, String title, String content, String business, int type) {
        this.img = img;
        this.title = title;
        this.content = content;
        this.business = business;
        this.jump_type = type;
    }

    /**
     * A value starting with "http" and longer than four characters is returned as is, null or
     * empty gives "", and anything else gets AppConstants.imageUrl in front, e.g. "a.png" becomes
     * imageUrl + "a.png".
     */
    public String getImg() {
        if (img != null && img.length() > 4 && img.substring(0, 4).equals("http")) {
            return img;
        } else if (img == null || img.isEmpty()) {
            return "";
        }
        return AppConstants.imageUrl + img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBusiness() {
        return business;
    }

    public int getType() {
        return jump_type;
    }
}
