/*
 * Holds one background entry for a purchaser, filled by Gson from the JSON keys named in each
 * @SerializedName, with Lombok @Data generating the accessors.
 */
package com.talvetec.tuanfu.data.response.getpurchaserinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Background {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("role_type")
    private int role_type;
    @Expose
    @SerializedName("role_id")
    private int role_id;
    /**
     * Because this is a primitive int, Gson leaves it at 0 when the key is missing.
     */
    @Expose
    @SerializedName("is_show_brand")
    private int is_show_brand;


}
