/*
 * Returns address nested in Data. Only detail_address is mapped, and getDetailAddress returns null
 * when it is missing.
 */
package com.talvetec.tuanfu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultReturnsAddress {

    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    public String getDetailAddress() {
        return detailAddress;
    }
}
