/*
 * Gson-mapped holder for three bank details: the open bank name, the account name and the account
 * number. Each is read from its own JSON key and kept as a String. The getters and setters only
 * store and return the values; they do no checks.
 */
package com.talvetec.tuanfu.data.response.offlinbankinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("talvetec_offline_open_bank_name")
    private String talvetecOfflineOpenBankName;
    @Expose
    @SerializedName("talvetec_offline_bank_account_name")
    private String talvetecOfflineBankAccountName;
    /**
     * As a String, the account number can hold more digits than an int or long, and its text is
     * kept exactly as received.
     */
    @Expose
    @SerializedName("talvetec_offline_bank_account_number")
    private String talvetecOfflineBankAccountNumber;

    public String getTalvetecOfflineOpenBankName() {
        return talvetecOfflineOpenBankName;
    }

    public void setTalvetecOfflineOpenBankName(String talvetecOfflineOpenBankName) {
        this.talvetecOfflineOpenBankName = talvetecOfflineOpenBankName;
    }

    public String getTalvetecOfflineBankAccountName() {
        return talvetecOfflineBankAccountName;
    }

    public void setTalvetecOfflineBankAccountName(String talvetecOfflineBankAccountName) {
        this.talvetecOfflineBankAccountName = talvetecOfflineBankAccountName;
    }

    public String getTalvetecOfflineBankAccountNumber() {
        return talvetecOfflineBankAccountNumber;
    }

    public void setTalvetecOfflineBankAccountNumber(String talvetecOfflineBankAccountNumber) {
        this.talvetecOfflineBankAccountNumber = talvetecOfflineBankAccountNumber;
    }

}
