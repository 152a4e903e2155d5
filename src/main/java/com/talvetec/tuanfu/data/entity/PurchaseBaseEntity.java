/*
 * Holds a purchase summary of five integer fields and four text fields, all set by the constructor
 * to 0 or "" and exposed only through getters. getPic and getVoice resolve stored paths the same
 * way. Null or empty becomes "", and a value over four characters that starts with "http" is
 * returned as is. Any other value, including one of one to four characters, is prefixed with
 * AppConstants.imageUrl.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class PurchaseBaseEntity {
    public PurchaseBaseEntity() {
        this.bid = 0;
        this.type = 0;
        this.amount = 0;
        this.reward = 0;
        this.status = 0;
        this.remark = "";
        this.pic = "";
        this.unit = "";
        this.voice = "";
    }
    private int bid;
    private int type;
    private int amount;
    private int reward;
    private int status;
    private String remark;
    private String pic;
    private String unit;
    private String voice;

    public int getBid() {
        return bid;
    }

    public int getType() {
        return type;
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

    public String getUnit() {
        return unit;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The voice path goes through the same AppConstants.imageUrl prefix as pic, so audio and image
     * paths resolve against one base.
     */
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
