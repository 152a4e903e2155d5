/*
 * One blacklisted user as sent by the server, holding a name, phone, portrait, an int role and an
 * int user_id. It implements Serializable, so a whole instance can be written and restored with
 * Java serialization.
 */
package com.talvetec.tuanfu.data.response.blacklistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlacklistEntity implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * user_id is an int, so an absent key reads as 0, which cannot be told apart from an id of 0.
     */
    @SerializedName("user_id")
    @Expose
    private int user_id;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getRole() {
        return role;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getPortrait() {
        return portrait;
    }
}
