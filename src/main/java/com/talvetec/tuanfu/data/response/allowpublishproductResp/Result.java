/*
 * Binds the integer under "allow_publish_product"; with no setter, the value comes only from
 * parsing, and a missing key leaves 0.
 */
package com.talvetec.tuanfu.data.response.allowpublishproductResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("allow_publish_product")
    private int allow_publish_product;

    public int getAllow_publish_product() {
        return allow_publish_product;
    }
}
