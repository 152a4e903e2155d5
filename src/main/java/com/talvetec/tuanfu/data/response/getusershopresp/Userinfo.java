/*
 * Holds a profile record that Gson maps field by field from JSON keys. The getters and setters
 * only read and write fields, with no validation or derived values. Missing keys leave int fields
 * at 0, the primitive shopScore at 0.0, and the boxed safePrice and every String at null.
 */
package com.talvetec.tuanfu.data.response.getusershopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userinfo {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("background")
    @Expose
    private String background;
    @SerializedName("main_product")
    @Expose
    private String mainProduct;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("contacts")
    @Expose
    private int contacts;
    /**
     * Because this is a primitive double, an absent shop_score reads as 0.0 and can't be told
     * apart from a real zero score.
     */
    @SerializedName("shop_score")
    @Expose
    private double shopScore;
    @SerializedName("eval_count")
    @Expose
    private int evalCount;
    @SerializedName("level")
    @Expose
    private int level;

    /**
     * The JSON key is spelled QRcode. Two accessor pairs, getqRcode/setqRcode and
     * getQRcode/setQRcode, both read and write this one field.
     */
    @SerializedName("QRcode")
    @Expose
    private String qRcode;

    /**
     * identity, status and deposit are primitive ints, so each reads 0 both when its key is
     * missing and when it is JSON null.
     */
    @SerializedName("identity")
    @Expose
    private int identity;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("deposit")
    @Expose
    private int deposit;

    /**
     * Unlike shopScore this is a boxed Double, so it stays null when safe_price is missing or
     * null. Unboxing getSafePrice() into a double then throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    @SerializedName("operation_mode")
    @Expose
    private int operation_mode;
    @SerializedName("is_black_user")
    @Expose
    private int is_black_user;
    /**
     * pay_for_cert, company_profile, black_notice, deposit_image and seven_return_goods have
     * getters but no setters, so once parsed they change only through a new deserialization.
     */
    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;
    @SerializedName("company_profile")
    @Expose
    private String company_profile;
    @SerializedName("black_notice")
    @Expose
    private String black_notice;

    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;

    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    public int getIs_black_user() {
        return is_black_user;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public String getCompany_profile() {
        return company_profile;
    }

    public String getBlack_notice() {
        return black_notice;
    }

    public void setIs_black_user(int is_black_user) {
        this.is_black_user = is_black_user;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Writes the same field as setQRcode further down, so either spelling gives the same result.
     */
    public void setqRcode(String qRcode) {
        this.qRcode = qRcode;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOperation_mode(int operation_mode) {
        this.operation_mode = operation_mode;
    }

    public String getqRcode() {
        return qRcode;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getContacts() {
        return contacts;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public double getShopScore() {
        return shopScore;
    }

    public void setShopScore(double shopScore) {
        this.shopScore = shopScore;
    }

    public int getEvalCount() {
        return evalCount;
    }

    public void setEvalCount(int evalCount) {
        this.evalCount = evalCount;
    }

    /**
     * Returns the same value as getqRcode, because both read the single qRcode field.
     */
    public String getQRcode() {
        return qRcode;
    }

    public void setQRcode(String qRcode) {
        this.qRcode = qRcode;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }
}
