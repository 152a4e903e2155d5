/*
 * Holds a shop's business license details as Gson parses them: an int type plus string fields for
 * the registration number, company name, legal person, capital, dates and location. Each field is
 * declared next to its getter and there are no setters, so values come only from deserialization.
 */
package com.talvetec.tuanfu.data.response.getshoplicenseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The type defaults to 0 when the key is absent, which is neither of the 1 and 2 noted beside
     * it.
     */
    @Expose
    @SerializedName("type")
    private int type;//类型1 2

    public int getType() {
        return type;
    }

    @Expose
    @SerializedName("business")
    private String business;
    @Expose
    @SerializedName("business_term")
    private String business_term;

    public String getBusiness() {
        return business;
    }

    public String getBusiness_term() {
        return business_term;
    }

    @Expose
    @SerializedName("ce_name")
    private String ce_name;

    public String getCe_name() {
        return ce_name;
    }

    @Expose
    @SerializedName("com_type")
    private String com_type;

    public String getCom_type() {
        return com_type;
    }

    @Expose
    @SerializedName("composition")
    private String composition;

    public String getComposition() {
        return composition;
    }

    /**
     * Dates such as established_time, licensing_time and business_term stay as the server's
     * strings and are not parsed here.
     */
    @Expose
    @SerializedName("established_time")
    private String established_time;

    public String getEstablished_time() {
        return established_time;
    }

    @Expose
    @SerializedName("legal_person")
    private String legal_person;

    public String getLegal_person() {
        return legal_person;
    }

    @Expose
    @SerializedName("licensing_time")
    private String licensing_time;

    public String getLicensing_time() {
        return licensing_time;
    }

    @Expose
    @SerializedName("location")
    private String location;

    public String getLocation() {
        return location;
    }

    /**
     * Registered capital is a string, so any numeric use requires the caller to parse it.
     */
    @Expose
    @SerializedName("reg_capital")
    private String reg_capital;

    public String getReg_capital() {
        return reg_capital;
    }

    @Expose
    @SerializedName("reg_no")
    private String reg_no;

    public String getReg_no() {
        return reg_no;
    }

    @Expose
    @SerializedName("reg_organ")
    private String reg_organ;

    public String getReg_organ() {
        return reg_organ;
    }
}
