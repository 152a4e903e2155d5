/*
 * Models an authentication-info result read by Gson: a nested Certification, shop name and
 * portrait strings, and many company and licence fields. These include names, numbers and dates
 * kept as strings, a status with a failure cause, and a c_time long. It is Serializable together
 * with the Certification it holds. Getters sit above the fields they return, and since Gson maps
 * each field by its SerializedName, that ordering has no effect on parsing.
 */
package com.talvetec.tuanfu.data.response.getauthinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Several type-like values come from distinct keys. cert_type is a String here while Certification
 * keeps its own cert_type as an int, and type and c_type are separate again.
 */
public class Result implements Serializable {


    public Certification getCertification() {
        return certification;
    }

    /**
     * Returns cert_type as a String. A JSON number such as 2 still parses here as "2", because
     * Gson's String adapter accepts numeric tokens.
     */
    public String getCertType() {
        return certType;
    }

    @SerializedName("cert_type")
    @Expose
    private String certType;
    @SerializedName("certification")
    @Expose
    private Certification certification;

    public String getShop_name() {
        return shop_name;
    }

    @SerializedName("shop_name")
    @Expose
    private String shop_name;

    public String getPortrait() {
        return portrait;
    }

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * This top-level id_card is separate from the id_card inside Certification. Each is filled
     * only from its own level of the JSON.
     */
    public String getIdCard() {
        return idCard;
    }

    @SerializedName("id_card")
    @Expose
    private String idCard;

    /**
     * From here on, every field has a setter. The five fields above (certification, certType,
     * shop_name, portrait and idCard) have getters only and are filled only by Gson.
     */
    public String getCertificateOrgan() {
        return certificateOrgan;
    }

    public void setCertificateOrgan(String certificateOrgan) {
        this.certificateOrgan = certificateOrgan;
    }

    @SerializedName("certificate_organ")
    @Expose
    private String certificateOrgan;

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getLicensingTime() {
        return licensingTime;
    }

    public void setLicensingTime(String licensingTime) {
        this.licensingTime = licensingTime;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getBusinessTerm() {
        return businessTerm;
    }

    public void setBusinessTerm(String businessTerm) {
        this.businessTerm = businessTerm;
    }

    public String getEstablishedTime() {
        return establishedTime;
    }

    public void setEstablishedTime(String establishedTime) {
        this.establishedTime = establishedTime;
    }

    /**
     * name and cname come from different keys, name and cname, so setting one never changes the
     * other.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw c_type int, which is 0 when the key is absent.
     */
    public int getCType() {
        return cType;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    /**
     * status is a primitive int. A missing key leaves it 0, so callers cannot tell an absent
     * status from a sent 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * failCause is null when fail_cause is absent. Callers that show it should expect null as well
     * as empty text.
     */
    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getCapitalSource() {
        return capitalSource;
    }

    public void setCapitalSource(String capitalSource) {
        this.capitalSource = capitalSource;
    }

    public String getRatepayerNumber() {
        return ratepayerNumber;
    }

    public void setRatepayerNumber(String ratepayerNumber) {
        this.ratepayerNumber = ratepayerNumber;
    }

    public String getActivityZone() {
        return activityZone;
    }

    public void setActivityZone(String activityZone) {
        this.activityZone = activityZone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * A JSON null for c_time leaves the value at 0, because Gson does not assign null to primitive
     * fields.
     */
    public long getCTime() {
        return cTime;
    }

    public void setCTime(long cTime) {
        this.cTime = cTime;
    }

    @SerializedName("c_type")
    @Expose
    private int cType;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Dates such as reg_time, licensing_time and established_time are kept as the raw strings the
     * server sends. Nothing here parses or checks their format.
     */
    @SerializedName("reg_time")
    @Expose
    private String regTime;
    @SerializedName("organ")
    @Expose
    private String organ;
    @SerializedName("fail_cause")
    @Expose
    private String failCause;
    @SerializedName("licensing_time")
    @Expose
    private String licensingTime;
    @SerializedName("business")
    @Expose
    private String business;
    @SerializedName("composition")
    @Expose
    private String composition;
    @SerializedName("established_time")
    @Expose
    private String establishedTime;
    /**
     * capital is held as a String with no numeric conversion, so arithmetic on it needs explicit
     * parsing by the caller.
     */
    @SerializedName("capital")
    @Expose
    private String capital;
    @SerializedName("business_term")
    @Expose
    private String businessTerm;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("cname")
    @Expose
    private String cname;
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("com_type")
    @Expose
    private String comType;
    @SerializedName("business_unit")
    @Expose
    private String businessUnit;
    @SerializedName("organization_code")
    @Expose
    private String organizationCode;
    @SerializedName("capital_source")
    @Expose
    private String capitalSource;
    @SerializedName("ratepayer_number")
    @Expose
    private String ratepayerNumber;
    @SerializedName("activity_zone")
    @Expose
    private String activityZone;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Held as a long, so values beyond int range, such as 3000000000, still fit without overflow.
     */
    @SerializedName("c_time")
    @Expose
    private long cTime;
}
