package com.talvetec.tuanfu.newlogin.api;

import java.io.Serializable;

import lombok.Data;

/**
 * 类说明  完善登录信息
 */
@Data
public class NbWxCompletionReqEntity implements Serializable {
    /**
     * 授权登录时获取的code
     */
    private String code;

    /**
     * 父ID
     */
    private int parent_id;

    /**
     * 微信openid
     */
    private String openid;

    /**
     * 微信unionid
     */
    private String unionid;

    /**
     * 姓名
     */
    private String name;

    /**
     * 头像
     */
    private String portrait;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 标签ID，用半角逗号分隔
     */
    private String tag_ids;

    /**
     * 角色
     */
    private String role;

    /**
     * 省份名字
     */
    private String province;

    /**
     * 省份代码
     */
    private String province_id;

    /**
     * 城市名字
     */
    private String city;

    /**
     * 城市代码
     */
    private String city_id;

    /**
     * 详细地址
     */
    private String detail_address;

    /**
     * 地址
     */
    private String address;

    /**
     * 联系人名字
     */
    private String contact_name;

    /**
     * 职务
     */
    private String job;

    /**
     * 企业名称
     */
    private String company;

    /**
     * 企业规模
     */
    private String company_size;

    /**
     * 是否流动游客
     */
    private String is_tourist;

    /**
     * 企业性质
     */
    private String identity;

    /**
     * 经营模式
     */
    private String operation_mode;

    /**
     * 	邮箱
     */
    private String mail;

    /**
     * 主营业务
     */
    private String main_industry;

    /**
     * 年营业额
     */
    private String turnover;

    /**
     * 固定电话
     */
    private String fixed_telephone;

    /**
     * 公司简介
     */
    private String company_profile;

    /**
     * 名片图片的OSS地址
     */
    private String oss_business_card_img;

}
