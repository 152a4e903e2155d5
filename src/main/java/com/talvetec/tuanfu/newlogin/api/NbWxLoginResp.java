/*
 * Holds the result of a login call as plain data: token and id strings at the top level, plus a
 * nested entity with the user's profile, shop, verification and credit fields. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for both classes, so there is no logic
 * and no required call order.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

@Data
public class NbWxLoginResp {
    private String access_token;
    private String openid;
    private String unionid;
    private String token;
    /**
     * The generated equals and hashCode include this field, so two responses compare equal only if
     * their nested entities do too.
     */
    private NbWxLoginResp.LoginEntity data;

    @Data
    public static class LoginEntity {
        /**
         * Primitive int, so an unset uid reads as 0, not null.
         */
        private int uid;
        private String name;
        private String phone;
        private String role;
        private String operation_mode;
        private String portrait;
        private String background;
        private String level;
        private String type;
        private String province;
        private String province_id;
        private String city;
        private String city_id;
        private String address;
        private String main_product;

        private String from_type;
        private String order_status;
        private String job;
        private String contact_name;
        private String about_me_push;
        //隐藏电话号码
        private String phone_is_protected;
        /**
         * Lombok derives accessor names from field names as written, giving getChatToken here but
         * getOperation_mode for snake_case fields.
         */
        private String chatToken;
        private String imToken;
        private String pay_pass;
        /**
         * Like uid, the other int fields here read 0 when unset.
         */
        private int cert_status;
        private String user_verify;
        private String cert_name;
        private String fail_cause;

        private String unit_type;
        private String wait_take_count;
        private String shop_score;
        private String eval_count;

        private int auth_login;
        //店铺二维码
        private String shop_qrcode;

        //自动回复
        private String is_auto_reply;
        private String reply_id;
        private String reply_content;
        private int personal_auth;

        private String is_tourist;

        private String wechat_bindStatus;

        private String today_visit;
        private String today_total;
        private String seven_day_orderCount;

        private String home_box;

        //信用功能开关
        private int credit_switch;
        //信用功能开通状态
        private int creditStatus;

        private String offer_unread_total;
        private String has_freight;
        private String creditAvailable;
        private String creditLoan;
    }
}
