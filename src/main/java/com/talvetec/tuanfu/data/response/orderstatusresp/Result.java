/*
 * Payload carrying the order "status" and "public_transfer_status" as ints; either reads 0 if its
 * key is missing.
 */
package com.talvetec.tuanfu.data.response.orderstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;

    public int getStatus() {
        return status;
    }

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

}
