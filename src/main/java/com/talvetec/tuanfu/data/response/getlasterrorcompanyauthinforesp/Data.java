/*
 * Company certification details from a reply. Gson fills them, and the class is Serializable so
 * the whole object can be stored or passed on. Every field has both a getter and a setter, so
 * callers can edit the values after parsing.
 */
package com.talvetec.tuanfu.data.response.getlasterrorcompanyauthinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * fields changes it.
 */
public class Data implements Serializable {

    /**
     * work_img is a list of image strings and is null when the key is absent; setWorkImg stores
     * the given list reference, not a copy.
     */
    @SerializedName("work_img")
    @Expose
    private List<String> workImg;

    @SerializedName("com_name")
    @Expose
    private String comName;

    /**
     * business_card and the legal_person fields keep snake_case Java names, so their accessors are
     * spelled the same way, for example getBusiness_card.
     */
    @SerializedName("business_card")
    @Expose
    private String business_card;

    @SerializedName("legal_person_backend")
    @Expose
    private String legal_person_backend;

    @SerializedName("legal_person_card")
    @Expose
    private String legal_person_card;

    @SerializedName("legal_person_front")
    @Expose
    private String legal_person_front;

    /**
     * license_img and organization_img map to camelCase fields instead.
     */
    @SerializedName("license_img")
    @Expose
    private String licenseImg;

    @SerializedName("organization_img")
    @Expose
    private String organizationImg;

    /**
     * cert_type, is_legal_person and unit_type are ints, and a missing key leaves 0.
     */
    @SerializedName("cert_type")
    @Expose
    private int certType;

    /**
     * is_legal_person is an int, not a boolean, so the caller decides how to read its value.
     */
    @SerializedName("is_legal_person")
    @Expose
    private int is_legal_person;

    @SerializedName("unit_type")
    @Expose
    private int unitType;

    public List<String> getWorkImg() {
        return workImg;
    }

    public void setWorkImg(List<String> workImg) {
        this.workImg = workImg;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getBusiness_card() {
        return business_card;
    }

    public void setBusiness_card(String business_card) {
        this.business_card = business_card;
    }

    public String getLegal_person_backend() {
        return legal_person_backend;
    }

    public void setLegal_person_backend(String legal_person_backend) {
        this.legal_person_backend = legal_person_backend;
    }

    public String getLegal_person_card() {
        return legal_person_card;
    }

    public void setLegal_person_card(String legal_person_card) {
        this.legal_person_card = legal_person_card;
    }

    public String getLegal_person_front() {
        return legal_person_front;
    }

    public void setLegal_person_front(String legal_person_front) {
        this.legal_person_front = legal_person_front;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getOrganizationImg() {
        return organizationImg;
    }

    public void setOrganizationImg(String organizationImg) {
        this.organizationImg = organizationImg;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public int getIs_legal_person() {
        return is_legal_person;
    }

    public void setIs_legal_person(int is_legal_person) {
        this.is_legal_person = is_legal_person;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
