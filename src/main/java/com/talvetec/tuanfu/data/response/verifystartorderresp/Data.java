/*
 * Holds one user's profile, deposit and contact-permission details as parsed by Gson from the
 * verify-start-order response, together with a list of related QuestionData entries. Most fields
 * are ints that read as 0 when their key is absent; the Strings, the boxed safePrice and
 * question_list read as null instead. Only some fields have setters: level, identity,
 * operation_mode, phone_is_protected, chat_status, is_stranger, reply_content, user_can_call,
 * call_count, call_url, call_btn, pay_for_cert, has_publish_purchase, deposit_image and
 * question_list can only be read, so their values come from parsing alone.
 */
package com.talvetec.tuanfu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    /**
     * Typed as a String even though id fields in other response classes are ints; Gson still
     * accepts a JSON number here and stores its text.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("portrait")
    private String portrait;
    @Expose
    @SerializedName("role")
    private int role;
    @Expose
    @SerializedName("main_product")
    private String mainProduct;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("is_order")
    private int isOrder;
    @Expose
    @SerializedName("is_friend")
    private int isFriend;
    /**
     * Boxed Double, so an absent safe_price stays null, and unboxing getSafePrice without a null
     * check throws NullPointerException.
     */
    @Expose
    @SerializedName("safe_price")
    private Double safePrice;
    @Expose
    @SerializedName("deposit_type")
    private int depositType;
    @Expose
    @SerializedName("deposit")
    private int deposit;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("identity")
    private int identity;
    /**
     * This JSON key is snake_case operation_mode, unlike the camelCase operationMode key that
     * CommendUser reads.
     */
    @Expose
    @SerializedName("operation_mode")
    private int operation_mode;
    @Expose
    @SerializedName("phone_is_protected")
    private int phone_is_protected;
    @Expose
    @SerializedName("chat_status")
    private int chat_status;
    @Expose
    @SerializedName("is_buy")
    private int isBuy;
    @Expose
    @SerializedName("is_stranger")
    private int is_stranger; //1:陌生用户 0:不是陌生用户
    @Expose
    @SerializedName("reply_content")
    private String reply_content;
    @Expose
    @SerializedName("user_can_call")
    private int user_can_call;  //是否允许联系
    @Expose
    @SerializedName("call_count")
    private int call_count; //联系总数
    @Expose
    @SerializedName("call_desc_msg")
    private String call_desc_msg;//联系数描述
    @Expose
    @SerializedName("call_msg")
    private String call_msg;//联系状态描述
    @Expose
    @SerializedName("call_url")
    private String call_url;//联系后的跳转路径
    @Expose
    @SerializedName("call_btn")
    private String call_btn;  //联系按钮
    @Expose
    @SerializedName("has_publish_purchase")
    private int has_publish_purchase;  //是否已经有人发布对应的采购单
    @Expose
    @SerializedName("pay_for_cert")
    private int pay_for_cert;  //是否付费认证
    @Expose
    @SerializedName("deposit_image")
    private String deposit_image;  //对应认证类型的图片

    /**
     * Has no initializer, so getQuestionList returns null rather than an empty list when
     * question_list is absent, and it must be null-checked before iterating.
     */
    @Expose
    @SerializedName("question_list")
    private List<QuestionData> question_list; //关联问题列表


    public String getDeposit_image() {
        return deposit_image;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public int getHas_publish_purchase() {
        return has_publish_purchase;
    }

    /**
     * Returns the parsed list itself, so changes made through it alter this object.
     */
    public List<QuestionData> getQuestionList() {
        return question_list;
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

    /**
     * One of only two setters among the call_* fields, along with setCall_desc_msg; call_url,
     * call_btn and call_count have none.
     */
    public void setCall_msg(String call_msg) {
        this.call_msg = call_msg;
    }

    public String getCall_desc_msg() {
        return call_desc_msg;
    }

    public void setCall_desc_msg(String call_desc_msg) {
        this.call_desc_msg = call_desc_msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
    }


    /**
     * Like every int flag here, it reads 0 when phone_is_protected is missing, so a missing key
     * cannot be told apart from an explicit 0.
     */
    public int getPhone_is_protected() {
        return phone_is_protected;
    }


    public int getChat_status() {
        return chat_status;
    }


    public int getIs_stranger() {
        return is_stranger;
    }


    public String getReply_content() {
        return reply_content;
    }


    public int getUser_can_call() {
        return user_can_call;
    }


    public int getCall_count() {
        return call_count;
    }


    public String getCall_msg() {
        return call_msg;
    }


    public String getCall_url() {
        return call_url;
    }


    public String getCall_btn() {
        return call_btn;
    }

}
