/*
 * Profile-update parameters for one user: name, main product, and a province, city and area
 * address with matching ids.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class UserModityParams extends BaseParams {

    private static final long serialVersionUID = 5425027932245675453L;

    public int user_id;
    public String name;
    public int province_id;// 省id
    public String province;// 省
    public int city_id;// 市id
    public String city;// 市
    public int area_id;// 区id
    public String area;// 区
    public String detail_address;// 详细地址，路，门牌号等等
    public String main_product;

    /**
     * Sets only user id, name, detail address and main product; region ids stay 0 and region names
     * stay null until assigned directly.
     */
    public UserModityParams(int uid, String name, String detail_address, String main_product, Context context) {
        super(context);

        this.user_id = uid;
        this.name = name;
        this.detail_address = detail_address;
        this.main_product = main_product;
    }

    public UserModityParams(int user_id, Context context) {
        super(context);
        this.user_id = user_id;
    }

    public UserModityParams(Context context) {
        super(context);
    }
}
