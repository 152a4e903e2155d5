/*
 * Payload of the wallet payment response with "passwd_err", "rest" and "product_key".
 */
package com.talvetec.tuanfu.data.response.payfromwalletresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Both ints read 0 when their keys are missing.
     */
    @SerializedName("passwd_err")
    @Expose
    private int passwdErr;
    @SerializedName("rest")
    @Expose
    private int rest;
    /**
     * Keeps its snake_case name, so the getter is getProduct_key.
     */
    @SerializedName("product_key")
    @Expose
    private String product_key;

    public int getPasswdErr() {
        return passwdErr;
    }

    public int getRest() {
        return rest;
    }

    public String getProduct_key() {
        return product_key;
    }

}
