/*
 * Holds one purchase row for a grid listing: integer codes, a long alter_time and text fields, all
 * set by the constructor to 0 or "". getPic resolves the stored pic against AppConstants.imageUrl,
 * and the other getters return fields as stored.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class PurchaseListGridEntity {
    public PurchaseListGridEntity() {
        this.bid = 0;
        this.type = 0;
        this.amount = 0;
        this.status = 0;
        this.voice = 0;
        this.alter_time = 0;
        this.pic = "";
        this.unit = "";
        this.province = "";
        this.city = "";
        this.remark = "";
        this.price = "";
    }
    private int bid;
    private int type;
    private int amount;
    private int status;
    /**
     * voice is an int in this class, not a path string as in the other purchase entities, so
     * getVoice returns a number and applies no URL rule.
     */
    private int voice;
    private long alter_time;
    private String pic;
    private String unit;
    private String province;
    private String city;
    private String remark;
    private String price;

    public int getBid() {
        return bid;
    }

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
    public int getVoice() {
        return voice;
    }

    public int getStatus() {
        return status;
    }
    public long getAlterTime() {
        return alter_time;
    }

    /**
     * Example: "g/3.jpg" returns AppConstants.imageUrl + "g/3.jpg". A value over four characters
     * starting with "http" returns unchanged, and null or "" returns "".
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

    public String getUnit() {
        return unit;
    }

    public String getProvince() {
        return province;
    }
    public String geCity() {
        return city;
    }
    public String getAddress() {
        return city;
    }
    public String getRemark() {
        return remark;
    }
    public String getPrice() {
        return price;
    }
}
