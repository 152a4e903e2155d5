/*
 * Holds identity, bank card, location and image fields on top of BaseAuthParams. No constructor is
 * declared, so every string starts null and both ids start at 0.
 */
package com.talvetec.tuanfu.data.params;

public class PersonalAuthParams extends BaseAuthParams{

    public String name;
    public String id_card;
    public String bank;
    public String card_num;
    public String card_name;
    public String oss_card_img;
    public String oss_personal_img;
    public int province_id;
    public int city_id;
    public String province;
    public String city;
    public String oss_work_img;
    public String oss_emblem_img;
    public String oss_business_card;
}
