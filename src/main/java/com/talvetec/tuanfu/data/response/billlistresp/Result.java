/*
 * Groups a customer count, a total amount kept as a string, and two lists of BillInfo entries,
 * custom_list and remind_list, which Gson matches to keys of the same names. Only the two lists
 * have setters, and either list getter returns null when its key is absent.
 */
package com.talvetec.tuanfu.data.response.billlistresp;

import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {

    private int custom_count;

    private String custom_total_amount;

    private List<BillInfo> custom_list;

    private List<BillInfo> remind_list;

    public int getCustom_count() {
        return custom_count;
    }

    public String getCustom_total_amount() {
        return custom_total_amount;
    }

    public List<BillInfo> getCustom_list() {
        return custom_list;
    }

    public List<BillInfo> getRemind_list() {
        return remind_list;
    }

    public void setCustom_list(List<BillInfo> custom_list) {
        this.custom_list = custom_list;
    }

    public void setRemind_list(List<BillInfo> remind_list) {
        this.remind_list = remind_list;
    }
}
