/*
 * One background entry of a role type: a name and the integer is_show_brand flag, which stays 0
 * when the key is missing.
 */
package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaserRoleTypeBackground implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("is_show_brand")
    @Expose
    private int is_show_brand;

    public String getName() {
        return name;
    }

    public int getIs_show_brand() {
        return is_show_brand;
    }
}
