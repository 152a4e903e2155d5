/*
 * Holds the shipment details Gson reads for one express order. It covers the sender's and
 * receiver's name, phone, province, city and address, goods and payment data, two tracking
 * numbers, and the list of tracking steps. Only getters exist, so every value comes from parsing
 * alone. The int fields default to 0 when their keys are absent, while the String fields and the
 * list stay null. Field names match their JSON keys exactly.
 */
package com.talvetec.tuanfu.data.response.expressinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("emp_phone")
    private String emp_phone;
    /**
     * A plain int code. Nothing here names its values, so callers compare the raw numbers.
     */
    @Expose
    @SerializedName("delivery_status")
    private int delivery_status;
    @Expose
    @SerializedName("appointment")
    private String appointment;
    @Expose
    @SerializedName("pay_type")
    private int pay_type;
    /**
     * Sender fields use the from_contact_ prefix and receiver fields the target_contact_ prefix.
     * Swapping a prefix in an annotation would silently fill the wrong party.
     */
    @Expose
    @SerializedName("from_contact_name")
    private String from_contact_name;
    /**
     * Stored as a string, so weights must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("goods_weight")
    private String goods_weight;
    @Expose
    @SerializedName("target_contact_address")
    private String target_contact_address;
    @Expose
    @SerializedName("goods_info")
    private String goods_info;
    @Expose
    @SerializedName("target_contact_city")
    private String target_contact_city;
    @Expose
    @SerializedName("from_contact_address")
    private String from_contact_address;
    @Expose
    @SerializedName("from_contact_city")
    private String from_contact_city;
    @Expose
    @SerializedName("target_contact_province")
    private String target_contact_province;
    /**
     * Kept apart from express_num; the two tracking numbers are read independently.
     */
    @Expose
    @SerializedName("sf_num")
    private String sf_num;
    @Expose
    @SerializedName("target_contact_name")
    private String target_contact_name;
    @Expose
    @SerializedName("from_contact_phone")
    private String from_contact_phone;
    @Expose
    @SerializedName("from_contact_province")
    private String from_contact_province;
    @Expose
    @SerializedName("target_contact_phone")
    private String target_contact_phone;
    @Expose
    @SerializedName("express_num")
    private String express_num;
    /**
     * Not initialised, so a reply without "express_info" leaves it null. Callers must null-check
     * it before iterating, unlike the evaluation lists, which start empty.
     */
    @Expose
    @SerializedName("express_info")
    private List<ExpressInfo> express_info;

    public int getId() {
        return id;
    }

    public String getFrom_contact_address() {
        return from_contact_address;
    }

    public String getFrom_contact_city() {
        return from_contact_city;
    }

    public String getFrom_contact_name() {
        return from_contact_name;
    }

    public String getFrom_contact_phone() {
        return from_contact_phone;
    }

    public String getFrom_contact_province() {
        return from_contact_province;
    }

    public String getTarget_contact_address() {
        return target_contact_address;
    }

    public String getTarget_contact_city() {
        return target_contact_city;
    }

    public String getTarget_contact_name() {
        return target_contact_name;
    }

    public String getTarget_contact_phone() {
        return target_contact_phone;
    }

    public String getTarget_contact_province() {
        return target_contact_province;
    }

    public String getExpress_num() {
        return express_num;
    }

    public String getSf_num() {
        return sf_num;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public String getAppointment() {
        return appointment;
    }

    public String getEmp_phone() {
        return emp_phone;
    }

    public List<ExpressInfo> getExpress_info() {
        return express_info;
    }
}
