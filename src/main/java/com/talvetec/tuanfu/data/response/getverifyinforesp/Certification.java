/*
 * Maps the nested certification object that Result.getCertification() returns. Gson fills every
 * field from its snake-case JSON key, but only business_card and work_img have getters.
 */
package com.talvetec.tuanfu.data.response.getverifyinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Certification {
    @SerializedName("user_id")
    @Expose
    private int user_id;
    @SerializedName("appreciation_num")
    @Expose
    private String appreciation_num;
    @SerializedName("business_card")
    @Expose
    private String business_card;
    @SerializedName("personal_img")
    @Expose
    private String personal_img;
    /**
     * Gson turns the JSON string array into a List. The list is null rather than empty when the
     * key is absent, so iterating it without a null check throws NullPointerException.
     */
    @SerializedName("work_img")
    @Expose
    private List<String> work_img;

    @SerializedName("organization_img")
    @Expose
    private String organization_img;

    @SerializedName("emblem_img")
    @Expose
    private String emblem_img;

    @SerializedName("pay_or_not")
    @Expose
    private int pay_or_not;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id_card")
    @Expose
    private String id_card;
    @SerializedName("ce_id")
    @Expose
    private int ce_id;
    @SerializedName("id_img")
    @Expose
    private String id_img;

    public String getBusiness_card() {
        return business_card;
    }

    public List<String> getWork_img() {
        return work_img;
    }
}
