/*
 * Builds the request body for registration calls: static factories copy values from a RegisterDTO
 * or from bare arguments into a new instance, and Gson's SerializedName annotations rename several
 * fields to snake_case keys. The private constructor leaves the factories as the only way to
 * create one. Lombok's Data still generates setters, so fields can be changed afterwards. Fields a
 * factory does not set stay null, except one_step_login, which defaults to 0.
 */
package com.talvetec.tuanfu.newlogin.api;

import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;

import lombok.Data;

@Data
public class NbRegisterReq {
    public String openid;
    public String unionid;
    /**
     * The mobile number goes out under the key phone, while the phone field below goes out as
     * fixed_telephone.
     */
    @SerializedName("phone")
    private String mobile;
    private String code;
    private Integer role;
    private String password;
    private String name;
    @SerializedName("contact_name")
    private String contacter;
    @SerializedName("job")
    private String position;
    private String mail;
    @SerializedName("fixed_telephone")
    private String phone;
    private String company;
    @SerializedName("main_industry")
    private Integer industry;
    @SerializedName("tag_ids")
    private String tag_ids;
    @SerializedName("operation_mode")
    private Integer mode;
    private String province;
    @SerializedName("province_id")
    private Integer provinceId;
    private String city;
    @SerializedName("city_id")
    private Integer cityId;
    @SerializedName("detail_address")
    private String address;
    private Integer turnover;
    @SerializedName("company_size")
    private Integer staff;
    @SerializedName("company_profile")
    private String profile;
    private String oss_business_card_img;
    private String main_product;
    /**
     * This is a primitive int, so it is 0 unless a factory sets it.
     */
    private int one_step_login;

    private Integer identity;

    private NbRegisterReq() {
    }

    /**
     * Copies account, area, address, WeChat ids, card image and identity, but no company fields. A
     * DTO whose getArea() returns null throws NullPointerException here.
     */
    public static NbRegisterReq createBuyerRegister(RegisterDTO dto) {
        NbRegisterReq req = new NbRegisterReq();
        req.mobile = dto.getMobile();
        req.code = dto.getCode();
        req.role = dto.getRole();
        req.password = dto.getPassword();
        req.name = dto.getName();
        req.province = dto.getArea().getProvince();
        req.city = dto.getArea().getCity();
        req.cityId = dto.getArea().getCityId();
        req.provinceId = dto.getArea().getProvinceId();
        req.address = dto.getAddress();
        req.setOpenid(dto.getOpenid());
        req.setUnionid(dto.getUnionid());
        req.oss_business_card_img = dto.getOss_business_card_img();

        req.one_step_login = dto.getOne_step_login();

        req.identity = dto.getIdentity();
        return req;
    }

    /**
     * Adds the company, contact and product fields to the buyer's set but leaves identity null. It
     * also needs a non-null area.
     */
    public static NbRegisterReq createSellerRegister(RegisterDTO dto) {
        NbRegisterReq req = new NbRegisterReq();
        req.mobile = dto.getMobile();
        req.code = dto.getCode();
        req.role = dto.getRole();
        req.password = dto.getPassword();
        req.name = dto.getName();
        req.contacter = dto.getContacter();
        req.position = dto.getPosition();
        req.mail = dto.getMail();
        req.phone = dto.getPhone();
        req.company = dto.getCompany();
        req.industry = dto.getIndustry();
        req.tag_ids = dto.getTags();
        req.mode = dto.getMode();
        req.province = dto.getArea().getProvince();
        req.provinceId = dto.getArea().getProvinceId();
        req.city = dto.getArea().getCity();
        req.cityId = dto.getArea().getCityId();
        req.turnover = dto.getTurnover();
        req.address = dto.getAddress();
        req.staff = dto.getStaff();
        req.profile = dto.getProfile();
        req.setOpenid(dto.getOpenid());
        req.setUnionid(dto.getUnionid());
        req.oss_business_card_img = dto.getOss_business_card_img();

        req.main_product = dto.getMain_product();

        req.one_step_login = dto.getOne_step_login();
        return req;
    }

    public static NbRegisterReq createRegister(String mobile, String code) {
        NbRegisterReq req = new NbRegisterReq();
        req.mobile = mobile;
        req.code = code;
        return req;
    }

    /**
     * Sets one_step_login to 1 and sends no code, unlike the two-argument overload, which leaves
     * it 0.
     */
    public static NbRegisterReq createRegister(String mobile) {
        NbRegisterReq req = new NbRegisterReq();
        req.mobile = mobile;
        req.one_step_login = 1;
        return req;
    }

    /**
     * Only these three fields are set, so role, code and everything else stay null.
     */
    public static NbRegisterReq createWxRegister(String mobile, String openid, String unionid) {
        NbRegisterReq req = new NbRegisterReq();
        req.mobile = mobile;
        req.openid = openid;
        req.unionid = unionid;
        return req;
    }
}
