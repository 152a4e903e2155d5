/*
 * Holds one item of the express list response: int id and delivery_status plus the sf_num string
 * and the names and cities of the target and from contacts, filled by Gson from the matching JSON
 * keys. Only getters exist, so the values come solely from parsing and callers cannot change them.
 */
package com.talvetec.tuanfu.data.response.expresslistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * An absent "id" key leaves this at 0, which reads the same as a sent 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("delivery_status")
    private int delivery_status;
    @Expose
    @SerializedName("sf_num")
    private String sf_num;
    @Expose
    @SerializedName("target_contact_name")
    private String target_contact_name;
    @Expose
    @SerializedName("target_contact_city")
    private String target_contact_city;
    @Expose
    @SerializedName("from_contact_name")
    private String from_contact_name;
    @Expose
    @SerializedName("from_contact_city")
    private String from_contact_city;

    public int getId() {
        return id;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public String getSf_num() {
        return sf_num;
    }

    public String getTarget_contact_name() {
        return target_contact_name;
    }

    public String getTarget_contact_city() {
        return target_contact_city;
    }

    public String getFrom_contact_name() {
        return from_contact_name;
    }

    public String getFrom_contact_city() {
        return from_contact_city;
    }
}
