/*
 * Flat holder of identity, company, bank-card, legal-person and image fields on top of
 * BaseAuthParams.
 */
package com.talvetec.tuanfu.data.params;

/**
 * The ints and Strings here have no defaults, so the ints start at 0 and the Strings start at
 * null.
 */
public class EnterAuthParams extends BaseAuthParams {
    public int province_id;
    public int city_id;
    public String com_name;
    public String name;
    public String card_name;
    public String id_card;
    public String check_phone;
    /**
     * cert_type and unit_type are plain ints whose allowed values are not checked in this class.
     */
    public int cert_type;
    public String province;
    public String city;
    public String bank;
    public String card_num;
    public int unit_type;
    /**
     * is_legal_person is an int flag rather than a boolean, and the legal_person_* fields describe
     * that person.
     */
    public int is_legal_person;
    public String legal_person_card;
    public String legal_person_front;
    public String legal_person_backend;
    /**
     * The oss_* fields hold one string per certificate or photo image.
     */
    public String oss_card_img;//公司营业执照
    public String oss_business_card_img;//公司营业执照
    public String oss_work_img;//工厂认证照片
    public String oss_personal_img;//个人认证照片
    public String oss_organization_img;//机构认证照片
    public String oss_license_img;//事业单位证件照片
    public String oss_emblem_img;//政府机构照片


}
