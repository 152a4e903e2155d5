/*
 * Describes one contact row from JSON, with identity, relation, deposit and certification fields
 * mapped by Gson through @SerializedName. Two pinyin fields carry no annotations. The class is
 * Serializable, so a row can be passed whole. Two accessors do more than return a field:
 * getDisplayName prefers nickName over name, and getRole turns the stored role string into an int.
 */
package com.talvetec.tuanfu.data.response.getcontactresp;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable
{

    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("nick_name")
    @Expose
    private String nickName;
    @SerializedName("sort")
    @Expose
    private String sort;
    /**
     * FirstPinYin and pinyin have no JSON annotation; setFirstPinYin and setPinyin assign them.
     * FirstPinYin's capital letter does not change its accessor names.
     */
    private String FirstPinYin;
    private String pinyin;

    /**
     * role is stored as a string, but getRole and setRole expose it as an int.
     */
    @SerializedName("role")
    @Expose
    private String role;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    @SerializedName("type")
    @Expose
    private int type; //0=企业用户，1=个人

    @SerializedName("identity")
    @Expose
    private int identity;//1=采购商，2=阿里标准供应商

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;//1=采购商，2=经营商，3=采购商+经营商

    @SerializedName("portrait_name")
    @Expose
    private String portraitName;

    @SerializedName("is_attention")
    @Expose
    private int isAttention;

    @SerializedName("is_buy")
    @Expose
    private int isBuy;

    /**
     * A boxed Double, so it stays null when safe_price is absent; assigning getSafePrice() to a
     * double would then throw NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("deposit")
    @Expose
    private int deposit;

    @SerializedName("relation_type")
    @Expose
    private int relationType;//关系：1=我的联系人，2=认识的人，3=都不是

    @SerializedName("contact_type")
    @Expose
    private int contactType;

    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public void setPay_for_cert(int pay_for_cert) {
        this.pay_for_cert = pay_for_cert;
    }

    /**
     * seven_return_goods has only a getter, so in this class its value comes from JSON alone.
     */
    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    public int getDepositType() {
        return depositType;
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

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    /**
     * Builds a row with only an id and a sort key; every other field keeps its default, 0 for ints
     * and null for objects.
     */
    public Datum(int userId, String sort) {
        this.userId = userId;
        this.sort = sort;
    }

    public Datum(int userId) {
        this.userId = userId;
    }

    /**
     * No-arg constructor, which Gson can use to create instances before filling their fields.
     */
    public Datum() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so nickName "" with name "A" gives "A". If
     * both are empty, the result is name, possibly null.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickName)?name:nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFirstPinYin() {
        return FirstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        FirstPinYin = firstPinYin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Null or empty role gives 1. Otherwise Integer.valueOf parses it, so "2" gives 2, and a
     * non-numeric string such as "x" throws NumberFormatException.
     */
    public int getRole() {
        return TextUtils.isEmpty(role)?1: Integer.valueOf(role);
    }

    /**
     * Stores the int as its decimal string, so 3 becomes "3" and getRole reads it back unchanged.
     */
    public void setRole(int role) {
        this.role = String.valueOf(role);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * The parameter keeps the JSON key's spelling; it writes operationMode.
     */
    public void setOperationMode(int operation_mode) {
        this.operationMode = operation_mode;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public void setPortraitName(String portraitName) {
        this.portraitName = portraitName;
    }

}
