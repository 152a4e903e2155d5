/*
 * Carries a certification record read by Gson: ids, a company name, type codes, image strings for
 * documents, legal-person fields and a list of work images. It implements Serializable, and the
 * getauthinforesp Result holds one under its certification key. Only getters are declared, with no
 * setters, so values come in solely through Gson reflection.
 */
package com.talvetec.tuanfu.data.response.getauthinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Because Result is Serializable and holds this object, this class must stay Serializable too, or
 * serializing a Result would fail with NotSerializableException.
 */
public class Certification implements Serializable {

    @SerializedName("ce_id")
    @Expose
    private int ce_id;
    @SerializedName("com_name")
    @Expose
    private String com_name;
    @SerializedName("cert_type")
    @Expose
    private int cert_type;
    @SerializedName("id_img")
    @Expose
    private String id_img;
    @SerializedName("appreciation_num")
    @Expose
    private String appreciation_num;
    @SerializedName("personal_img")
    @Expose
    private String personal_img;
    @SerializedName("organization_img")
    @Expose
    private String organization_img;
    @SerializedName("business_card")
    @Expose
    private String business_card;

    public String getBusiness_card() {
        return business_card;
    }

    public String getCom_name() {
        return com_name;
    }

    public String getLicense_img() {
        return license_img;
    }

    @SerializedName("license_img")
    @Expose
    private String license_img;//营业执照
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id_card")
    @Expose
    private String id_card;
    @SerializedName("emblem_img")
    @Expose
    private String emblem_img;
    @SerializedName("user_id")
    @Expose
    private int user_id;
    @SerializedName("unit_type")
    @Expose
    private int unit_type;

    public String getOrganization_img() {
        return organization_img;
    }

    public int getUnit_type() {
        return unit_type;
    }

    public int getCert_type() {
        return cert_type;
    }

    /**
     * Returns the raw is_legal_person int. No conversion to boolean happens here, unlike the video
     * flag in FootPrintInfo.
     */
    public int getIs_legal_person() {
        return is_legal_person;
    }

    @SerializedName("is_legal_person")
    @Expose
    private int is_legal_person;

    public String getLegal_person_card() {
        return legal_person_card;
    }

    public String getLegal_person_front() {
        return legal_person_front;
    }

    public String getLegal_person_backend() {
        return legal_person_backend;
    }

    @SerializedName("legal_person_card")
    @Expose
    private String legal_person_card;

    /**
     * Returns the field itself, so a caller that changes the list changes this object. The value
     * is null when work_img is absent.
     */
    public List<String> getWork_img() {
        return work_img;
    }

    @SerializedName("legal_person_front")
    @Expose
    private String legal_person_front;
    @SerializedName("legal_person_backend")
    @Expose
    private String legal_person_backend;
    @SerializedName("work_img")
    @Expose
    private List<String> work_img;
    @SerializedName("pay_or_not")
    @Expose
    private int pay_or_not;


}
