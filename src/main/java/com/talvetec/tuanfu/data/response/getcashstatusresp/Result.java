/*
 * Gson data holder for a cash-status response result. It holds integer flags read from
 * is_allow_public_transfer, is_cash and is_child, plus the balance as a string, each with a plain
 * getter and setter.
 */
package com.talvetec.tuanfu.data.response.getcashstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("is_allow_public_transfer")
    @Expose
    private int isAllowPublicTransfer;

    @SerializedName("is_cash")
    @Expose
    private int isCash;

    /**
     * The balance stays a string exactly as received, so a caller must parse it before doing any
     * arithmetic.
     */
    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("is_child")
    @Expose
    private int is_child;//是否是子账号  0-否  1-是

    public int getIsAllowPublicTransfer() {
        return isAllowPublicTransfer;
    }

    public void setIsAllowPublicTransfer(int isAllowPublicTransfer) {
        this.isAllowPublicTransfer = isAllowPublicTransfer;
    }

    public int getIsCash() {
        return isCash;
    }

    public void setIsCash(int isCash) {
        this.isCash = isCash;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getIs_child() {
        return is_child;
    }

    public void setIs_child(int is_child) {
        this.is_child = is_child;
    }
}
