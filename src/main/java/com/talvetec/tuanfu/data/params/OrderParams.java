/*
 * Holds the fields for placing or referencing an order. Both constructors zero the numbers and
 * blank the strings so that, apart from oss_img_list, no string is left null. They differ in
 * order_from, ship_type and shipment.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OrderParams extends BaseRequest {
    private static final long serialVersionUID = 2047287489051542901L;

    public int type;
    public int seller_id;
    public int province_id;
    public int city_id;
    /**
     * Primitive double, unlike the boxed shipment below, so it can never be null.
     */
    public double price;
    public String oss_img_list;
    public int f_id;
    public int order_type;
    public int amount;
    public int color_id;
    public int order_from; // 下单来源
    public int rule_id; // 规则id
    public int coupon_id;//优惠券id
    public String province;
    public String city;
    public String detail_address;
    public String consignee;
    public String contact_phone;
    public String buyer_message; // 买家留言
    /**
     * Boxed Double, so it can be null. Only the type-and-seller constructor gives it a value.
     */
    public Double shipment;
    public String order_num;
    public int order_source;  //订单来源
    public int ship_type; //运费方式

    /**
     * Starts from a type and seller id. Sets order_from to 0, ship_type to 1 and shipment to 0.0,
     * while oss_img_list and color_id keep their defaults.
     */
    public OrderParams(Context context, int type, int seller_id) {
        super(context);
        this.type = type;
        this.seller_id = seller_id;
        province_id = 0;
        city_id = 0;
        price = 0;
        f_id = 0;
        order_type = 0;
        amount = 0;
        order_from = 0;
        rule_id = 0;
        coupon_id = 0;
        province = "";
        city = "";
        detail_address = "";
        consignee = "";
        contact_phone = "";
        buyer_message = "";
        order_num = "";
        order_source = 0;
        ship_type = 1;
        shipment = 0d;
    }

    /**
     * Starts from an existing order number with type and seller_id at 0. Unlike the other
     * constructor, it sets order_from to 1 and never touches ship_type or shipment. As a result,
     * ship_type stays 0 and shipment stays null.
     */
    public OrderParams(Context context, String num) {
        super(context);
        type = 0;
        seller_id = 0;
        province_id = 0;
        city_id = 0;
        price = 0;
        f_id = 0;
        order_type = 0;
        amount = 0;
        rule_id = 0;
        order_from = 1;
        coupon_id = 0;
        province = "";
        city = "";
        detail_address = "";
        consignee = "";
        contact_phone = "";
        buyer_message = "";
        order_num = num;
        order_source = 0;
    }
}
