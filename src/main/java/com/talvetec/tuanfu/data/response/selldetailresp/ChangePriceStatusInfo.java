/*
 * Holds the nested change_price_status_info object of a sell-detail order: an int status and an
 * errormessage string. Both are only filled from JSON and have no setters.
 */
package com.talvetec.tuanfu.data.response.selldetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePriceStatusInfo {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("errormessage")
    @Expose
    private String errormessage;

    public int getStatus() {
        return status;
    }

    public String getErrormessage() {
        return errormessage;
    }

}
