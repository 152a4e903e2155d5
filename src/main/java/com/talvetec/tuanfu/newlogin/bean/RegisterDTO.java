/*
 * Carries the state of a registration or login flow: entry-path flags, credentials, company
 * profile fields, tag selections with their limits, and the WeChat completion request. Lombok's
 * @Data generates accessors, equals, hashCode and toString, and the Boolean flags start false
 * rather than null.
 */
package com.talvetec.tuanfu.newlogin.bean;

import com.talvetec.tuanfu.newlogin.api.NbWxCompletionReqEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import lombok.Data;

@Data
public class RegisterDTO implements Serializable {
    /**
     * 是否是从登录页进入
     */
    private Boolean isLogin = false;
    /**
     * 是否是微信登录进入
     */
    private Boolean isWeixin = false;
    /**
     * 是否显示图形验证码
     */
    private Boolean needImageCode = false;
    /**
     * 判断是否是进入忘记密码操作
     */
    private Boolean isForgetPwd = false;
    /**
     * 判断是否是微信注册完信息完善
     */
    private Boolean isWeixinCompletion = false;
    /**
     * 微信临时code
     */
    private String wxCode;

    private String mobile;

    private String code;

    private Integer role;

    private String password;

    private String openid;

    private String unionid;

    private String name;

    private String contacter;

    private String position;

    private String mail;

    private String phone;

    private String company;

    private Integer industry;

    private String tags;

    private Integer mode;

    /**
     * Area is itself Serializable, so the nested province and city are written along with this
     * object.
     */
    private Area area;

    private String address;

    private Integer turnover;

    private Integer staff;

    private String profile;
    /**
     * 给定省市区最多只能选择几个标签
     */
    private int one_level_tag_limit;

    /**
     * 给定供应商、采购商、加工商最多可以选择几个标签
     */
    private int two_level_tag_limit;

    /**
     * Declared as concrete HashMap and ArrayList types, both Serializable, so the selections can
     * be serialized with the rest of the object.
     */
    private HashMap<Integer, ArrayList<Integer>> selects;
    /**
     * 微信注册完善信息用到的
     */
    private NbWxCompletionReqEntity entity;
    /**
     * 营业执照oss名
     */
    private String oss_business_card_img;
    /**
     *所有玩法 标签名字字符串
     */
    private String main_product;
    /**
     *进入所有玩法后 是否展示一键登录
     */
    private int one_step_login;
    /**
     *运营模式
     */
    private Integer operation_mode;
    /**身份*/
    private Integer identity;
}
