/*
 * Serializable holder for a single integer id from the JSON key id; the id is 0 when the key is
 * absent.
 */
package com.talvetec.tuanfu.data.response.getpurchaserinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Role implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }
}
