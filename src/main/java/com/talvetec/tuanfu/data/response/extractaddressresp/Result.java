/*
 * Read-only holder for one parsed contact address: Gson copies each snake_case JSON key into the
 * field named by its @SerializedName, and the getters return the values unchanged.
 */
package com.talvetec.tuanfu.data.response.extractaddressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * The city id is a primitive int, so an absent key leaves 0 and 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("city_id")
    @Expose
    private int city_id;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("province")
    @Expose
    private String province;

    /**
     * The same default-to-0 rule as city_id applies to the province id.
     */
    @SerializedName("province_id")
    @Expose
    private int province_id;

    @SerializedName("username")
    @Expose
    private String username;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getUsername() {
        return username;
    }
}
