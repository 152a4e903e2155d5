/*
 * Carries one payment account record: three integer codes and three card text fields, read through
 * getters and set by the constructor to 0 or an empty string so none reads as null.
 */
package com.talvetec.tuanfu.data.entity;

public class PayAccountEntity {
    public PayAccountEntity() {
        this.account_id = 0;
        this.status = 0;
        this.is_default = 0;
        this.card_name = "";
        this.card_num = "";
        this.card_user_name = "";
    }

    private int account_id;
    private int status;
    private int is_default;
    private String card_name;
    private String card_num;
    private String card_user_name;

    public int getAccountId() {
        return account_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * is_default is an int code, not a boolean, so callers compare it against a number.
     */
    public int getIsDefault() {
        return is_default;
    }

    public String getCardName() {
        return card_name;
    }
    public String getCardNum() {
        return card_num;
    }
    public String getCardUserName() {
        return card_user_name;
    }
}
