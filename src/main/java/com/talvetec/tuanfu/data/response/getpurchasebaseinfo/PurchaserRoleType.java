/*
 * A purchaser role type with a name, a parent_name and a list of PurchaserRoleTypeBackground
 * entries. Serialization of the whole tree works only because the background class is also
 * Serializable; a non-serializable element would make writing fail with NotSerializableException.
 */
package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaserRoleType implements Serializable {

    @SerializedName("background")
    @Expose
    private List<PurchaserRoleTypeBackground> background;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("parent_name")
    @Expose
    private String parent_name;

    public List<PurchaserRoleTypeBackground> getBackground() {
        return background;
    }

    public String getName() {
        return name;
    }

    public String getParent_name() {
        return parent_name;
    }
}
