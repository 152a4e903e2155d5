/*
 * Carries a phone number, an optional int type and an image code for phone-related requests.
 * Constructors that take no image code set it to an empty string instead of leaving it null, and
 * any type not passed stays 0.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 我的手机
 */
public class BasePhoneParams extends BaseRequest {

    private static final long serialVersionUID = -6551879550206871895L;

    public String phone;
    public String image_code;
    public int type;

    /**
     * Leaves phone and image_code null and type 0, for callers that fill the fields afterwards.
     */
    public BasePhoneParams(Context context) {
        super(context);
    }

    /**
     * 我的手机
     *
     * @param context
     * @param phone
     */
    public BasePhoneParams(Context context, String phone) {
        super(context);
        this.phone = phone;
        this.image_code = "";
    }

    /**
     * 图形验证码
     */
    public BasePhoneParams(Context context, String phone, int type) {
        super(context);
        this.phone = phone;
        this.type = type;
        this.image_code = "";
    }

    /**
     * 验证码
     */
    public BasePhoneParams(Context context, String phone, int type, String image_code) {
        super(context);
        this.phone = phone;
        this.type = type;
        this.image_code = image_code;
    }
}
