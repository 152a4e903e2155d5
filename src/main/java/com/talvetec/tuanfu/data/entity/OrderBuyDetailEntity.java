/*
 * Holds one order's full detail: seller, buyer and shipping address, status codes, long time
 * values, prices, rule and express text, and a list of ProEntity items. Scalars and strings start
 * at 0 or empty, but proDetail starts null until setProDetail runs. Most members are plain
 * getters, while getCancel_reason normalizes missing text. Four setters let callers change the
 * product list, cancel reason, status and score flag after loading.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.data.entity.prodetail.ProEntity;

import java.util.List;

public class OrderBuyDetailEntity {
    private int seller_id = 0;
    private int status = 0;
    private int sec_status = 0;
    private int refund = 0;
    private int complaint = 0;
    /**
     * Starts at 1, unlike the other flags, and setScore only writes 1 again, so nothing in this
     * class makes it 0.
     */
    private int has_score = 1;
    /**
     * These time fields are long while the other counters are int, and the class does no unit
     * conversion on them.
     */
    private long add_time = 0;
    private long pay_time = 0;
    private long auto_take_time = 0;
    private long express_time = 0;
    private long take_time = 0;
    private long auto_cancel_time = 0;
    private long send_time = 0;
    private int has_address = 0;
    private int province_id = 0;
    private int city_id = 0;

    /**
     * A boxed Double starting at 0.0; it is the one price kept as a number, while rule_price stays
     * text.
     */
    private Double total_order_price = 0.0;
    private String username = "";
    private String address = "";
    private String phone = "";
    private String message = "";
    private String seller_name = "";
    private String rule_price = "";//规则价格
    private String order_num = "";
    private String express_info = "";
    private String auto_cancel_hour = "";
    private String auto_take_hour = "";
    private String order_rule_type = "";
    private String ship_type = "";
    private String seller_message = "";
    private String province = "";
    private String city = "";
    private String detail_address = "";
    private String portrait = "";
    private String cancel_reason = "";
    private String rule_type_name = "";
    /**
     * Has no initializer, so getProDetail returns null until setProDetail is called. The list
     * passed in is stored by reference.
     */
    private List<ProEntity> proDetail;

    public List<ProEntity> getProDetail() {
        return proDetail;
    }

    public void setProDetail(List<ProEntity> proDetail) {
        this.proDetail = proDetail;
    }

    public String getCancel_reason() {
        // Both a real null and the four-letter text "null" come back as "", so the result can be
        // shown directly. Any other value, including "", passes through unchanged.
        if (cancel_reason == null || cancel_reason.equals("null")) {
            return "";
        } else {
            return cancel_reason;
        }
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    /**
     * Returns seller_id despite the shorter getter name.
     */
    public int getSellId() {
        return seller_id;
    }

    public int getStatus() {
        return status;
    }

    public int getSecStatus() {
        return sec_status;
    }

    public int getRefund() {
        return refund;
    }

    public int getComplaint() {
        return complaint;
    }

    public int getHasScore() {
        return has_score;
    }

    public int getHasAddress() {
        return has_address;
    }

    public int getCityId() {
        return city_id;
    }

    public int getProvinceId() {
        return province_id;
    }

    public long getAddTime() {
        return add_time;
    }

    public long getPayTime() {
        return pay_time;
    }

    public long getAutoTakeTime() {
        return auto_take_time;
    }

    public long getExpressTime() {
        return express_time;
    }

    public long getTakeTime() {
        return take_time;
    }

    public long getAutoCancelTime() {
        return auto_cancel_time;
    }

    public long getSendTime() {
        return send_time;
    }

    public Double getTotalOrderPrice() {
        return total_order_price;
    }

    public String getUserName() {
        return username;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }

    public String getSellerName() {
        return seller_name;
    }

    public String getRulePrice() {
        return rule_price;
    }

    public String getOrderNum() {
        return order_num;
    }

    public String getExpressInfo() {
        return express_info;
    }

    public String getAutoCancelHour() {
        return auto_cancel_hour;
    }

    public String getAutoTakeHour() {
        return auto_take_hour;
    }

    public String getOrderRuleType() {
        return order_rule_type;
    }

    public String getShipType() {
        return ship_type;
    }

    public String getSellerMessage() {
        return seller_message;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDetailAddress() {
        return detail_address;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Marks the order as scored by writing 1; this class offers no way to clear the flag.
     */
    public void setScore() {
        this.has_score = 1;
    }

    public String getRuleTypeName() {
        return rule_type_name;
    }
}
