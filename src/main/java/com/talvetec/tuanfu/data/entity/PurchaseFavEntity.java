/*
 * Holds a favourited purchase with five integer fields and five text fields. Both constructors
 * leave reward at 0, since the argument constructor has no reward parameter. getPic and getVoice
 * resolve stored paths against AppConstants.imageUrl, and the other getters return fields
 * unchanged.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class PurchaseFavEntity {
    public PurchaseFavEntity() {
        this.bid = 0;
        this.amount = 0;
        this.reward = 0;
        this.status = 0;
        this.type = 0;
        this.remark = "";
        this.pic = "";
        this.province = "";
        this.city = "";
        this.voice = "";
    }

    /**
     * Arguments are stored as given. A null pic or voice passed here is kept and only turned into
     * "" by the getters, while a null remark, province or city is returned as null.
     */
    public PurchaseFavEntity(int bid, int amount, int status, int type, String remark, String pic, String province, String city, String voice) {
        this.bid = bid;
        this.amount = amount;
        this.reward = 0;
        this.status = status;
        this.type = type;
        this.remark = remark;
        this.pic = pic;
        this.province = province;
        this.city = city;
        this.voice = voice;
    }

    private int bid;
    private int amount;
    private int reward;
    private int status;
    private int type;
    private String remark;
    private String pic;
    private String province;
    private String city;
    private String voice;

    public int getBid() {
        return bid;
    }
    public int getAmount() {
        return amount;
    }
    public int getReward() {
        return reward;
    }
    public int getStatus() {
        return status;
    }
    public int getType() {
        return type;
    }
    /**
     * Null gives "", "" stays "", and a value over four characters beginning "http" is returned
     * unchanged. Anything else, such as "x.jpg", becomes AppConstants.imageUrl + "x.jpg". A
     * four-character value is prefixed even when it is "http", because the http check only runs on
     * longer values.
     */
    public String getPic() {
        if(pic!=null) {
            if (pic.length() > 4) {
                if (pic.substring(0, 4).equals("http")) {
                    return pic;
                } else {
                    return AppConstants.imageUrl + pic;
                }
            } else if (pic.isEmpty()) {
                return "";
            } else {
                return AppConstants.imageUrl + pic;
            }
        }
        else
            return "";
    }
    public String getProvince() {
        return province;
    }
    public String getCity() {
        return city;
    }
    public String getRemark() {
        return remark;
    }
    public String getVoice() {
        if(voice!=null) {
            if (voice.length() > 4) {
                if (voice.substring(0, 4).equals("http")) {
                    return voice;
                } else {
                    return AppConstants.imageUrl + voice;
                }
            } else if (voice.isEmpty()) {
                return "";
            } else {
                return AppConstants.imageUrl + voice;
            }
        }
        else
            return "";
    }
}
