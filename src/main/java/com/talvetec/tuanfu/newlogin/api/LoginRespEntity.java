/*
 * Holds the user profile that a login response returns, as a Lombok data bean that Gson fills from
 * JSON. Each @SerializedName maps a snake_case JSON key onto a field; any other field reads the
 * key spelled exactly like the field.
 */
package com.talvetec.tuanfu.newlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.userinforesp.OfferUnread;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class LoginRespEntity {

    /**
     * Primitive fields such as this one stay 0 when the JSON omits their key, so a missing value
     * cannot be told apart from a sent 0.
     */
    private int uid;
    private String name;
    private String phone;
    private int role;
    private String portrait;
    private String background;
    private int level;
    private String type;
    private String province;
    /**
     * With no annotation, Gson's default naming expects the literal key "provinceId", even though
     * the next field uses "city_id".
     */
    private String provinceId;
    private String city;
    @SerializedName("city_id")
    private String cityId;
    private String address;
    @SerializedName("main_product")
    private String mainProduct;
    @SerializedName("order_status")
    private String orderStatus;
    private String job;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("about_me_push")
    private String aboutMePush;
    @SerializedName("phone_is_protected")
    private String phoneIsProtected;
    @SerializedName("pay_pass")
    private int payPass;
    @SerializedName("cert_name")
    private String certName;
    @SerializedName("shop_score")
    private String shopScore;
    @SerializedName("eval_count")
    private int evalCount;
    /**
     * Lombok keeps the underscore in generated accessors, giving getBuy_count and setBuy_count.
     */
    @SerializedName("buy_count")
    private int buy_count;
    @SerializedName("product_count")
    private int product_count;
    @SerializedName("offer_unread_count")
    private int offer_unread_count;
    @SerializedName("operation_mode")
    private int operationMode;
    private int identity;
    @SerializedName("cart_num")
    private int cartNum;
    private String company;
    private String mail;
    @SerializedName("fixed_telephone")
    private String fixedTelephone;
    @SerializedName("offer_unread_list")
    private List<OfferUnread> offerUnreadList = new ArrayList<>();
    @SerializedName("cert_status")
    private int certStatus = -1;
    @SerializedName("fail_cause")
    private String failCause;
    @SerializedName("auth_login")
    private int authLogin;
    @SerializedName("talvetec_age")
    private String talvetec_age;
    @SerializedName("shareLink")
    private String shareLink;
    @SerializedName("is_completed")
    private int is_completed;
    private int is_auto_reply;
    private int reply_id;
    private String reply_content;
    private int deposit;
    @SerializedName("user_verify")
    private int userVerify;
    @SerializedName("shop_qrcode")
    private String shopQrcode;
    private int parent_id;
    private int child_id;
    @SerializedName("wechat_bindStatus")
    private int wechatBindStatus;
    @SerializedName("personal_auth")
    private int personalAuth;
    @SerializedName("is_tourist")
    private int isTourist;
    @SerializedName("home_box")
    private String homeBox;
    /**
     * Like provinceId, this field reads a camelCase key, "creditStatus".
     */
    private int creditStatus;
    @SerializedName("credit_switch")
    private int creditSwitch;
    private String creditAvailable;
    private String creditLoan;
    @SerializedName("user_level_type")
    private int user_level_type;
    @SerializedName("isset_pwd")
    private int isset_pwd;
    @SerializedName("deposit_type")
    private int depositType;
    @SerializedName("can_change_role")
    private int can_change_role;

    @SerializedName("top_tags")
    private List<String> top_tags;
    @SerializedName("pro_collection_count")
    private int pro_collection_count;
    @Expose
    @SerializedName("safe_price")
    private Double safePrice;
    private int allow_publish_product;
    private int is_new_suppliers;
    private int is_activited;
    private int bond_pay_status;
    @SerializedName("pay_for_cert")
    private int pay_for_cert;
    @SerializedName("license_status")
    private int license_status;
    @SerializedName("license_url")
    private String license_url;
    @SerializedName("license_notice")
    private String license_notice;
}
