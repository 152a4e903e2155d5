/*
 * Holds one bill record: ids, customer name and phone, an amount as a string, a reminder flag and
 * time, an update time, a status, a remark, an expiry flag and a list of picture strings. With no
 * SerializedName annotations, Gson matches JSON keys to these snake_case field names exactly. The
 * two time fields keep the parsed value and are scaled only when read, so their getters and
 * setters work in different units.
 */
package com.talvetec.tuanfu.data.response.billdetail;

import java.util.List;

public class Result {

    private int id;

    private int user_id;

    private int talvetec_id;

    private String custom_name;

    private String contact_phone;

    private String collection_amount;

    private int is_remind;

    /**
     * Raw parsed value; getRemind_time returns it times 1000, so the stored number cannot be read
     * back as it is.
     */
    private long remind_time;

    private long update_time;

    private int status;

    private String trade_remark;

    private int is_expire;
    /**
     * Null when the key is absent, so callers should check before iterating.
     */
    private List<String> trade_picture;

    public List<String> getTrade_picture() {
        return trade_picture;
    }

    public void setTrade_picture(List<String> trade_picture) {
        this.trade_picture = trade_picture;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTalvetec_id() {
        return talvetec_id;
    }

    public void setTalvetec_id(int talvetec_id) {
        this.talvetec_id = talvetec_id;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getCollection_amount() {
        return collection_amount;
    }

    public void setCollection_amount(String collection_amount) {
        this.collection_amount = collection_amount;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    /**
     * A stored 5 is returned as 5000; since setRemind_time stores its argument unscaled, setting 5
     * and then reading gives 5000, not 5.
     */
    public long getRemind_time() {
        return remind_time*1000;
    }

    public void setRemind_time(long remind_time) {
        this.remind_time = remind_time;
    }

    /**
     * Scales the same way as getRemind_time; a missing key leaves 0, which still reads as 0.
     */
    public long getUpdate_time() {
        return update_time*1000;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTrade_remark() {
        return trade_remark;
    }

    public void setTrade_remark(String trade_remark) {
        this.trade_remark = trade_remark;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }
}
