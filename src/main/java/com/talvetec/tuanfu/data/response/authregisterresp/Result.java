package com.talvetec.tuanfu.data.response.authregisterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of the auth-register call.
 */
public class Result {

    /**
     * Reads 0 if "auth_login" is absent.
     */
    @SerializedName("auth_login")
    @Expose
    private int authLogin;

    public int getAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(int authLogin) {
        this.authLogin = authLogin;
    }

}
