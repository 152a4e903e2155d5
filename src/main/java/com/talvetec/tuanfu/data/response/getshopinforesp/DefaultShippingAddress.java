/*
 * Shipping address nested in Data: an integer address_id, which is 0 when absent, and a
 * detail_address string, which is null when absent; neither has a setter.
 */
package com.talvetec.tuanfu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultShippingAddress {

    @SerializedName("address_id")
    @Expose
    private int addressId;

    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    public int getAddressId() {
        return addressId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
