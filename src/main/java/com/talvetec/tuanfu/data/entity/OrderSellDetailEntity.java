/*
 * Holds one order's detail as a read-only set of values: integer codes, long timestamps, a boxed
 * Double price, and text fields for the buyer, shipping and messages. No setter is declared, so
 * the constructor's defaults are the only values the shown methods assign.
 */
package com.talvetec.tuanfu.data.entity;

public class OrderSellDetailEntity {
    /**
     * Every field gets a non-null default here. Price is a boxed Double, so the 0.0 keeps getPrice
     * from returning null and keeps callers that unbox it from throwing NullPointerException.
     */
    public OrderSellDetailEntity() {
        this.order_id = 0;
        this.buyer_id = 0;
        this.status = 0;
        this.sec_status = 0;
        this.refund = 0;
        this.complaint = 0;
        this.add_time = 0;
        this.pay_time = 0;
        this.send_time = 0;
        this.take_time = 0;
        this.order_from = 0;
        this.price = 0.0;
        this.buyer_name = "";
        this.buyer_message = "";
        this.consignee = "";
        this.address = "";
        this.contact_phone = "";
        this.countdown = "";
        this.order_num = "";
        this.ex_order = "";
        this.ex_name = "";
        this.order_rule_type = "";
        this.ship_type = "";
        this.seller_message = "";
        this.portrait = "";
        this.rule_type_name = "";
        this.cancel_reason = "";
    }

    private int order_id;
    private int buyer_id;
    private int status;
    private int sec_status;
    private int refund;
    private int complaint;
    /**
     * The four time fields are long rather than int, so values beyond the int range fit; this
     * class does not fix their unit.
     */
    private long add_time;
    private long pay_time;
    private long send_time;
    private long take_time;
    private int order_from;
    private Double price;
    private String buyer_name;
    private String buyer_message;
    private String consignee;
    private String address;
    private String contact_phone;
    private String countdown;
    private String order_num;
    private String ex_order;
    private String ex_name;
    private String order_rule_type;
    private String ship_type;
    private String seller_message;
    private String portrait;
    private String rule_type_name;
    private String cancel_reason;

    public int getOrderId() {
        return order_id;
    }
    public int getBuyId() {
        return buyer_id;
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

    public int getOrderFrom() {
        return order_from;
    }

    public long getAddTime() {
        return add_time;
    }

    public long getPayTime() {
        return pay_time;
    }

    public long getSendTime() {
        return send_time;
    }

    public long getTakeTime() {
        return take_time;
    }

    public Double getPrice() {
        return price;
    }
    public String getBuyerName() {
        return buyer_name;
    }
    public String getBuyerMessage() {
        return buyer_message;
    }
    /**
     * Getter names differ from the field names here: getContactName reads consignee, and further
     * down getPhone reads contact_phone.
     */
    public String getContactName() {
        return consignee;
    }
    public String getAddress() {
        return address;
    }
    public String getPhone() {
        return contact_phone;
    }
    public String getCountDown() {
        return countdown;
    }
    public String getOrderNum() {
        return order_num;
    }
    public String getExOrder() {
        return ex_order;
    }
    public String getExName() {
        return ex_name;
    }
    public String getOrderRuleType(){return order_rule_type;}
    public String getShipType(){return ship_type;}
    public String getSellerMessage(){return seller_message;}
    public String getPortrait(){return portrait;}
    public String getRuleTypeName(){return rule_type_name;}
    /**
     * Unlike its neighbours, this getter keeps the snake_case field name, so callers must call
     * getCancel_reason.
     */
    public String getCancel_reason(){return cancel_reason;}
}
