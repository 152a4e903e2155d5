/*
 * Maps a purchaser's profile response into one Serializable object. Gson fills each @Expose field
 * from the snake_case key in its @SerializedName, and Lombok @Data generates the accessors,
 * equals, hashCode and toString. The nested list types come from the base-info response package.
 */
package com.talvetec.tuanfu.data.response.getpurchaserinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.MainIndustry;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.PurchaserRoleType;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WorkImg;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Result implements Serializable {
    @Expose
    @SerializedName("main_product")
    private String mainProduct;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("job")
    private String job;
    /**
     * This is a boxed Integer, so a missing company_size key leaves null rather than 0. The same
     * holds for operationMode and companyType.
     */
    @Expose
    @SerializedName("company_size")
    private Integer companySize;
    @Expose
    @SerializedName("contact_name")
    private String contactName;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("detail_address")
    private String detailAddress;
    @Expose
    @SerializedName("operation_mode")
    private Integer operationMode;
    /**
     * The explicit null only restates the default, so an absent style key leaves null and callers
     * must check before iterating.
     */
    @Expose
    @SerializedName("style")
    private List<Style> style = null;
    @Expose
    @SerializedName("frequency")
    private String frequency;
    @Expose
    @SerializedName("company_type")
    private Integer companyType;
    @Expose
    @SerializedName("department")
    private String department;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("fixed_telephone")
    private String fixedTelephone;
    @Expose
    @SerializedName("role")
    private List<Role> role = null;
    @Expose
    @SerializedName("main_industry")
    private List<MainIndustry> mainIndustry = null;
    @Expose
    @SerializedName("receive_address")
    private String receiveAddress;
    /**
     * These fields keep the snake_case names, so Lombok generates getters such as
     * getPurchaser_role_type.
     */
    @Expose
    @SerializedName("purchaser_role_type")
    private List<PurchaserRoleType> purchaser_role_type;
    @Expose
    @SerializedName("website_list")
    private List<WebsiteList> website_list;
    /**
     * Primitive float and int default to 0 when the key is absent, so a zero cannot be told apart
     * from a missing value.
     */
    @Expose
    @SerializedName("completion_rate")
    private float completion_rate;
    @Expose
    @SerializedName("is_show_purchaser_power")
    private int is_show_purchaser_power;
    @Expose
    @SerializedName("oss_business_card_img")
    private String oss_business_card_img;
    @Expose
    @SerializedName("web_factory_url")
    private String web_factory_url;
    /**
     * This is a single nested object, not a list. For Java serialization of Result to succeed, it
     * and every list element type here must be Serializable too.
     */
    @Expose
    @SerializedName("work_img")
    private WorkImg work_img;
    @Expose
    @SerializedName("photo_title_array")
    private List<String> photo_title_array;


}
