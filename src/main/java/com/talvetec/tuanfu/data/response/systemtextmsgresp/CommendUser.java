/*
 * Describes one user entry in a system text-message response; Gson maps JSON keys onto private
 * fields, which are read back through getters, most with matching setters. Integer fields read as
 * 0 when their key is missing, while the boxed safePrice stays null. Three fields differ from the
 * rest: pay_for_cert and deposit_image have getters only, and operationMode uses a camelCase JSON
 * key.
 */
package com.talvetec.tuanfu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommendUser {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("certification")
    private int certification;
    @Expose
    @SerializedName("role")
    private int role;
    @Expose
    @SerializedName("identity")
    private int identity;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("deposit")
    private int deposit;
    /**
     * Boxed, so an absent or null safe_price stays null, and unboxing getSafePrice without a null
     * check throws NullPointerException.
     */
    @Expose
    @SerializedName("safe_price")
    private Double safePrice;
    /**
     * The JSON key is the camelCase operationMode, whereas the Data class in verifystartorderresp
     * reads operation_mode; renaming either one stops that value from being parsed.
     */
    @Expose
    @SerializedName("operationMode")
    private int operationMode;
    @Expose
    @SerializedName("deposit_type")
    private int depositType;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * The explicit 0 is Java's default anyway, and Gson leaves it in place when the key is absent
     * or null, because a JSON null is not written into a primitive field.
     */
    @Expose
    @SerializedName("pay_for_cert")
    private int pay_for_cert = 0;  //是否付费认证
    @Expose
    @SerializedName("deposit_image")
    private String deposit_image;

    public String getDeposit_image() {
        return deposit_image;
    }

    /**
     * Named in camelCase although the field is pay_for_cert; with no setter, the value comes only
     * from parsing.
     */
    public int getPayForCert() {
        return pay_for_cert;
    }

    public int getDepositType() {
        return depositType;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
