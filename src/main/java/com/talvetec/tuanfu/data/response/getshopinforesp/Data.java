/*
 * A full shop or user profile nested under Result's data key. It holds identity, role and level
 * codes, contact and company details, two address objects, work images, deposit and certification
 * flags, score strings and counters. Most fields are read-only, but setCId, setNickName,
 * setIsAttention and setIs_black_user let a caller update those four values in place after
 * parsing. Primitive int fields read 0 when a key is absent, while object and String fields read
 * null.
 */
package com.talvetec.tuanfu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    /**
     * work_imglist is a list of WorkImg objects. It is null rather than empty when absent, so
     * iterate only after a null check.
     */
    @SerializedName("work_imglist")
    @Expose
    private List<WorkImg> workImglist;

    /**
     * c_id maps here and is one of the four fields with a setter, so the value held can differ
     * from what the server sent.
     */
    @SerializedName("c_id")
    @Expose
    private int cId;

    @SerializedName("identity")
    @Expose
    private int identity;

    /**
     * portrait is kept as a plain string, and no format checks are made on it.
     */
    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("company")
    @Expose
    private String company;

    /**
     * company_size is a string rather than a number, so any size value the server sends is stored
     * unchanged.
     */
    @SerializedName("company_size")
    @Expose
    private String companySize;

    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    @SerializedName("fixed_telephone")
    @Expose
    private String fixedTelephone;

    @SerializedName("job")
    @Expose
    private String job;

    @SerializedName("mail")
    @Expose
    private String mail;

    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    @SerializedName("nick_name")
    @Expose
    private String nickName;

    @SerializedName("pay_for_cert")
    @Expose
    private int payForCert;

    @SerializedName("company_profile")
    @Expose
    private String companyProfile;

    @SerializedName("contact_name")
    @Expose
    private String contactName;

    /**
     * Nested object. getDefaultShippingAddress returns null when the profile has no
     * default_shipping_address key, so check for null before reading its address id.
     */
    @SerializedName("default_shipping_address")
    @Expose
    private DefaultShippingAddress defaultShippingAddress;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    /**
     * is_attention has a setter, so its value may be changed locally after parsing and then differ
     * from the server's copy.
     */
    @SerializedName("is_attention")
    @Expose
    private int isAttention;

    @SerializedName("show_shop_info")
    @Expose
    private int show_shop_info;

    @SerializedName("is_friend")
    @Expose
    private int isFriend;

    @SerializedName("main_industry")
    @Expose
    private int mainIndustry;

    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    /**
     * shop_score is a float, whereas delivery_score, desc_score and service_score below are
     * strings. Because the formats differ, handle them separately.
     */
    @SerializedName("shop_score")
    @Expose
    private float shop_score;

    /**
     * Nested returns address holding only detail_address; it is null when the key is absent.
     */
    @SerializedName("default_returns_address")
    @Expose
    private DefaultReturnsAddress defaultReturnsAddress;

    @SerializedName("department")
    @Expose
    private String department;

    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;

    @SerializedName("has_more_free_offer_nums")
    @Expose
    private int has_more_free_offer_nums;

    /**
     * is_black_user is the last field with a setter. Like the other codes it is an int that reads
     * 0 when absent.
     */
    @SerializedName("is_black_user")
    @Expose
    private int is_black_user;

    @SerializedName("license_status")
    @Expose
    private int license_status;

    @SerializedName("order_title")
    @Expose
    private String order_title;

    /**
     * order_total, purchase_times and turnover arrive as strings, so no numeric range is enforced
     * here; parse them before doing any arithmetic.
     */
    @SerializedName("order_total")
    @Expose
    private String order_total;

    @SerializedName("purchase_label")
    @Expose
    private String purchase_label;

    @SerializedName("purchase_times")
    @Expose
    private String purchase_times;

    /**
     * safe_price is a boxed Double. An absent key leaves it null, and unboxing that null to a
     * primitive double throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    @SerializedName("show_purchase_info")
    @Expose
    private int show_purchase_info;

    @SerializedName("times_title")
    @Expose
    private String times_title;

    @SerializedName("turnover")
    @Expose
    private String turnover;

    @SerializedName("unit_type")
    @Expose
    private String unitType;

    @SerializedName("black_notice")
    @Expose
    private String black_notice;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("delivery_score")
    @Expose
    private String delivery_score;

    /**
     * deposit is an int and reads 0 when missing, the same as a sent zero.
     */
    @SerializedName("deposit")
    @Expose
    private int deposit;

    @SerializedName("desc_score")
    @Expose
    private String desc_score;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("service_score")
    @Expose
    private String service_score;

    /**
     * Integer count; a missing key reads 0, which cannot be told apart from an actual zero.
     */
    @SerializedName("visiters_nums")
    @Expose
    private int visiters_nums;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public int getType() {
        return type;
    }

    public int getOperationMode() {
        return operationMode;
    }

    /**
     * Returns the list instance Gson built, not a copy, so changes made through it alter this
     * Data.
     */
    public List<WorkImg> getWorkImglist() {
        return workImglist;
    }

    /**
     * The accessor pair follows the Java field cId, so the names are getCId and setCId.
     */
    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public int getIdentity() {
        return identity;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getLevel() {
        return level;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanySize() {
        return companySize;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public String getJob() {
        return job;
    }

    public String getMail() {
        return mail;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Overwrites the parsed nick_name in this object only; getNickName returns the new value
     * afterwards.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPayForCert() {
        return payForCert;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public String getContactName() {
        return contactName;
    }

    public DefaultShippingAddress getDefaultShippingAddress() {
        return defaultShippingAddress;
    }

    public int getDepositType() {
        return depositType;
    }

    public int getIsAttention() {
        return isAttention;
    }

    /**
     * Changes only this in-memory object; nothing here sends the new value back.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getShow_shop_info() {
        return show_shop_info;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getMainIndustry() {
        return mainIndustry;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public float getShop_score() {
        return shop_score;
    }

    public DefaultReturnsAddress getDefaultReturnsAddress() {
        return defaultReturnsAddress;
    }

    public String getDepartment() {
        return department;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getHas_more_free_offer_nums() {
        return has_more_free_offer_nums;
    }

    public int getIs_black_user() {
        return is_black_user;
    }

    /**
     * Like the other setters, this writes the field directly with no range check, so any int is
     * accepted.
     */
    public void setIs_black_user(int is_black_user) {
        this.is_black_user = is_black_user;
    }

    public int getLicense_status() {
        return license_status;
    }

    public String getOrder_title() {
        return order_title;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getPurchase_label() {
        return purchase_label;
    }

    public String getPurchase_times() {
        return purchase_times;
    }

    /**
     * May return null; see safePrice.
     */
    public Double getSafePrice() {
        return safePrice;
    }

    public int getShow_purchase_info() {
        return show_purchase_info;
    }

    public String getTimes_title() {
        return times_title;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getBlack_notice() {
        return black_notice;
    }

    public String getCity() {
        return city;
    }

    public String getDelivery_score() {
        return delivery_score;
    }

    public int getDeposit() {
        return deposit;
    }

    public String getDesc_score() {
        return desc_score;
    }

    public String getProvince() {
        return province;
    }

    public String getService_score() {
        return service_score;
    }

    public int getVisiters_nums() {
        return visiters_nums;
    }
}
