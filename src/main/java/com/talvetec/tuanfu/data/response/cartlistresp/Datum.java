/*
 * One shop group in a cart list: the shop id and name plus the product lines under it, each a
 * DetailProduct. The list is null if "detail_product" is missing.
 */
package com.talvetec.tuanfu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("detail_product")
    @Expose
    private List<DetailProduct> detailProduct;

    @SerializedName("shop_id")
    @Expose
    private int shopId;

    @SerializedName("shop_name")
    @Expose
    private String shopName;

    /**
     * Has no JSON annotation and starts false; setSelected is its only accessor in this class.
     */
    private boolean selected;

    public List<DetailProduct> getDetailProduct() {
        return detailProduct;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
