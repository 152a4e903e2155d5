/*
 * Gson model for the child_info object: a child id, name and phone, all taken as sent. child_id
 * reads 0 when the key is absent and the strings read null.
 */
package com.talvetec.tuanfu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildInfo {

    @SerializedName("child_id")
    @Expose
    private int child_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;

    public int getChild_id() {
        return child_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

}
