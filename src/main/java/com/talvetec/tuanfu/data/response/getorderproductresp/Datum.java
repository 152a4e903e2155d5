/*
 * One entry of GetOrderProductResp's result list, holding one shop's share of an order: shop name,
 * price totals, freight choices and the Detail line items. Money values arrive as strings, and no
 * arithmetic happens in this class. Only freightWay has a setter, so it is the one field a caller
 * can change after parsing.
 */
package com.talvetec.tuanfu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("total_price")
    @Expose
    private String totalPrice;

    @SerializedName("custom_freight")
    @Expose
    private String customFreight;

    @SerializedName("ship_ment")
    @Expose
    private String shipMent;

    @SerializedName("freight_way")
    @Expose
    private String freightWay;

    @SerializedName("minus")
    @Expose
    private String minus;

    @SerializedName("shop_rule_type")
    @Expose
    private String shopRuleType;

    @SerializedName("detail")
    @Expose
    private List<Detail> detail;

    /**
     * pro_count and shop_ship_type are primitive ints, so they stay 0 when their key is missing
     * and an absent value cannot be told apart from a real 0.
     */
    @SerializedName("pro_count")
    @Expose
    private int proCount;

    /**
     * Allowed shipping types as integers; the list is null, not empty, when the key is absent.
     */
    @SerializedName("ship_type_list")
    @Expose
    private List<Integer> shipTypeList;

    @SerializedName("shop_name")
    @Expose
    private String shopName;

    @SerializedName("shop_ship_type")
    @Expose
    private int shopShipType;

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCustomFreight() {
        return customFreight;
    }

    public String getShipMent() {
        return shipMent;
    }

    public String getFreightWay() {
        return freightWay;
    }

    public void setFreightWay(String freightWay) {
        this.freightWay = freightWay;
    }

    public String getMinus() {
        return minus;
    }

    public String getShopRuleType() {
        return shopRuleType;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public int getProCount() {
        return proCount;
    }

    public List<Integer> getShipTypeList() {
        return shipTypeList;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopShipType() {
        return shopShipType;
    }
}
