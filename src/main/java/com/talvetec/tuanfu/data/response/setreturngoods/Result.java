/*
 * Holds the seven_return_goods int flag returned after setting return goods. A missing key reads
 * as 0.
 */
package com.talvetec.tuanfu.data.response.setreturngoods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

}
