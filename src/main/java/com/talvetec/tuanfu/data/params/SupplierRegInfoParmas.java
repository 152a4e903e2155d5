/*
 * Request fields a supplier fills in at registration. Every field is public and set directly by
 * the caller, because this class has no constructor or checks of its own.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Supplier details given at registration.
 */
public class SupplierRegInfoParmas extends BaseRequest {
    public String name;
    public String contact_name;
    public String main_product;
    /**
     * The province and the city each travel as an int id plus a name string, and an unset id stays
     * 0.
     */
    public int province_id;
    public String province;
    public int city_id;
    public String city;
    public String license_url;
    public String oss_business_card_img;
}
