/*
 * Gson-mapped payload with one int read from is_have, which stays 0 when the key is absent.
 */
package com.talvetec.tuanfu.data.response.ishaveaddressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("is_have")
    private int isHave;

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

}
