/*
 * One account card entry, made up of an account id, a card name and number, and a default flag.
 */
package com.talvetec.tuanfu.data.response.getaccountinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("account_id")
    @Expose
    private int accountId;

    @SerializedName("card_name")
    @Expose
    private String cardName;

    @SerializedName("card_num")
    @Expose
    private String cardNum;

    /**
     * is_default is an int flag rather than a boolean, and an absent key gives 0.
     */
    @SerializedName("is_default")
    @Expose
    private int isDefault;

    public int getAccountId() {
        return accountId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
