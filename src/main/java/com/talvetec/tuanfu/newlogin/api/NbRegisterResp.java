/*
 * Mutable data holder whose getters, setters, equals, hashCode and toString come from Lombok
 * @Data; it groups user identity, several token strings, authorization values and business-license
 * details as plain strings and ints. Each int field reads 0 until set.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

@Data
public class NbRegisterResp {
    private int uid;
    private String name;
    private String portrait;
    private String tags;
    private String token;
    private String chatToken;
    private String imToken;
    private int personal_auth;
    private int auth_login;
    private String shop_qrcode;
    private int is_tourist;
    private String home_box;
    private int creditStatus;
    private int role;
    /**
     * Starts at 1 rather than 0, so it stays 1 unless the setter is called.
     */
    private int wechat_bindStatus = 1;
    private String job;
    private String contact_name;
    private String mail;
    private String fixed_telephone;//座机
    private int user_level_type;//当前状态等级
    private int is_new_suppliers;//是否是新供应商列表展示条件
    private String talvetec_age;//速布使用年限
    private int license_status;//营业执照状态
    private String license_url;//营业执照图片
    private String license_notice;//营业执照审核失败原因
    private int is_completed;//是否全部完成
}
