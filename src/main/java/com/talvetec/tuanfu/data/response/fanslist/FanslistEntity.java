/*
 * Describes one user in the fans list response, extending BaseEntity with fields Gson fills from
 * JSON. Several keys map to differently named fields, such as user_id to uid and operation_mode to
 * operationMode. Apart from contacts, which has setContacts, every field is read-only once parsed.
 */
package com.talvetec.tuanfu.data.response.fanslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;

public class FanslistEntity extends BaseEntity{
    @Expose
    @SerializedName("user_id")
    private int uid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("portrait")
    private String portrait;
    /**
     * The only field with a setter, so code can adjust the contacts value on an entity already
     * held in the list.
     */
    @Expose
    @SerializedName("contacts")
    private int contacts;
    @Expose
    @SerializedName("identity")
    private int identity;
    @Expose
    @SerializedName("pay_for_cert")
    private int pay_for_cert;
    /**
     * Boxed Double, so it stays null when safe_price is absent or null, while the int fields fall
     * back to 0; unboxing it without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("safe_price")
    private Double safePrice;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("deposit_type")
    private int depositType;
    @Expose
    @SerializedName("deposit_image")
    private String deposit_image;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("role")
    private int role;
    @Expose
    @SerializedName("operation_mode")
    private int operationMode;

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUid() {
        return uid;
    }

    public int getContacts() {
        return contacts;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public int getIdentity() {
        return identity;
    }

    public int getType() {
        return type;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getLevel() {
        return level;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public int getRole() {
        return role;
    }
}
