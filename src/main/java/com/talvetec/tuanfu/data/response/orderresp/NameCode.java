/*
 * Gson model pairing an "ex_name" with an "ex_code", plus a local selection flag.
 */
package com.talvetec.tuanfu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameCode {

    @SerializedName("ex_name")
    @Expose
    private String exName;
    @SerializedName("ex_code")
    @Expose
    private String exCode;
    private boolean select;

    public String getExName() {
        return exName;
    }

    public String getExCode() {
        return exCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
