/*
 * Maps the JSON key "cart_num" onto cartNum through Gson; the setter lets callers overwrite the
 * parsed count afterwards, and a missing key leaves 0.
 */
package com.talvetec.tuanfu.data.response.addcartresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("cart_num")
    private int cartNum;

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

}
