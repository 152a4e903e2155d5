/*
 * Models one bill entry in a list, with the same fields and accessors as the bill detail model
 * except the picture list, and extends BaseEntity. With no Gson annotations, JSON keys must equal
 * the snake_case field names. Both time fields keep the parsed value and are multiplied by 1000
 * only in their getters.
 */
package com.talvetec.tuanfu.data.response.billlistresp;

import com.talvetec.tuanfu.data.entity.BaseEntity;

public class BillInfo extends BaseEntity {

    private int id;

    private int user_id;

    private int talvetec_id;

    private String custom_name;

    private String contact_phone;

    /**
     * Kept as a string, so any sum or comparison of amounts needs parsing by the caller.
     */
    private String collection_amount;

    private int is_remind;

    /**
     * Stored unscaled; a stored 3 reads back through getRemind_time as 3000.
     */
    private long remind_time;

    private long update_time;

    private int status;

    private String trade_remark;

    private int is_expire;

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
     * Returns the stored value times 1000; setRemind_time takes the unscaled number, so calling
     * setRemind_time(3) and then getRemind_time() gives 3000.
     */
    public long getRemind_time() {
        return remind_time*1000;
    }

    public void setRemind_time(long remind_time) {
        this.remind_time = remind_time;
    }

    /**
     * Same scaling as getRemind_time; a missing key stays 0 after multiplying.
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
