/*
 * Holds a recommended purchase with integer status codes, a long add_time and four text fields,
 * all set to 0 or "" and read through getters only.
 */
package com.talvetec.tuanfu.data.entity;

public class PurchaseRecommendEntity {
    public PurchaseRecommendEntity() {
        this.bid = 0;
        this.buyUserId = 0;
        this.status = 0;
        this.record_status = 0;
        this.del_status = 0;
        this.is_offer = 0;
        this.amount = 0;
        this.add_time = 0;
        this.remark = "";
        this.city = "";
        this.pic = "";
        this.unit = "";
    }
    private int bid;
    private int buyUserId;
    private int status;
    private int record_status;
    private int del_status;
    private int is_offer;
    private int amount;
    private long add_time;
    private String remark;
    private String city;
    private String pic;
    private String unit;

    public int getBid() {
        return bid;
    }

    public int getBuyUserId() {
        return buyUserId;
    }

    public int getStatus() {
        return status;
    }

    public int getRecordStatus() {
        return record_status;
    }

    public int getDelStatus() {
        return del_status;
    }
    public int getIsOffer() {
        return is_offer;
    }
    public int getAmount() {
        return amount;
    }
    /**
     * getDatetime returns add_time under a different name.
     */
    public long getDatetime() {
        return add_time;
    }
    public String getRemark() {
        return remark;
    }
    public String getCity() {
        return city;
    }
    /**
     * Returns pic exactly as stored, without the AppConstants.imageUrl prefix that the other
     * purchase entities' image getters apply, so callers receive any relative path unresolved.
     */
    public String getCover() {
        return pic;
    }
    public String getUnit() {
        return unit;
    }
}
