/*
 * Reads account_id into accountId, and an absent key leaves getAccountId returning 0.
 */
package com.talvetec.tuanfu.data.response.baseaccountresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("account_id")
    @Expose
    private int accountId;

    public int getAccountId() {
        return accountId;
    }
}
