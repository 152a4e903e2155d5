package com.talvetec.tuanfu.data.response.userinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("home_box")
    @Expose
    private String homeBox;
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;
    @SerializedName("offer_unread_list")
    @Expose
    private List<OfferUnread> offerUnreadList = new ArrayList<>();
    @SerializedName("shop_qrcode")
    @Expose
    private String shopQrcode;
    @SerializedName("user_level_type")
    @Expose
    private int userLevelType;
    @SerializedName("pay_pass")
    @Expose
    private int payPass;
    @SerializedName("bond_pay_status")
    @Expose
    private int bondPayStatus;
    @SerializedName("is_completed")
    @Expose
    private int is_completed;
    @SerializedName("product_footprint_nums")
    @Expose
    private String product_footprint_nums;
    @SerializedName("concern_nums")
    @Expose
    private String concern_nums;
    @SerializedName("top_tags")
    @Expose
    private List<String> topTags = new ArrayList<>();

    @SerializedName("isset_pwd")
    @Expose
    private int isset_pwd;
    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;
    @SerializedName("auth_login")
    @Expose
    private int authLogin;
    @SerializedName("cert_status")
    @Expose
    private int certStatus;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;
    @SerializedName("identity")
    @Expose
    private int identity;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("talvetec_age")
    @Expose
    private String talvetec_age;
    @SerializedName("chat_token")
    @Expose
    private String chatToken;
    @SerializedName("im_token")
    @Expose
    private String imToken;

    public String getHomeBox() {
        return homeBox;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public List<OfferUnread> getOfferUnreadList() {
        return offerUnreadList;
    }

    public String getShopQrcode() {
        return shopQrcode;
    }

    public int getUserLevelType() {
        return userLevelType;
    }

    public int getPayPass() {
        return payPass;
    }

    public int getBondPayStatus() {
        return bondPayStatus;
    }

    public int getIs_completed() {
        return is_completed;
    }

    public String getProduct_footprint_nums() {
        return product_footprint_nums;
    }

    public String getConcern_nums() {
        return concern_nums;
    }

    public List<String> getTopTags() {
        return topTags;
    }

    public int getIsset_pwd() {
        return isset_pwd;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public int getAuthLogin() {
        return authLogin;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public int getRole() {
        return role;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public int getIdentity() {
        return identity;
    }

    public String getCompany() {
        return company;
    }

    public String getTalvetec_age() {
        return talvetec_age;
    }

    public String getChatToken() {
        return chatToken;
    }

    public String getImToken() {
        return imToken;
    }
}
