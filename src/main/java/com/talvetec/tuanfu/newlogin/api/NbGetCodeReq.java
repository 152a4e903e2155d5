/*
 * Request body for the send_code call, built by two static factories from a phone and a type, with
 * an image code added when needed.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

/**
 * 获取验证码
 */
@Data
public class NbGetCodeReq {
    private String phone;
    private Integer type;
    private String image_code;


    public static NbGetCodeReq createForPhone(String phone,Integer type){
        NbGetCodeReq req = new NbGetCodeReq();
        req.setPhone(phone);
        req.setType(type);
        return req;
    }
    /**
     * Same as createForPhone, but also fills image_code so it is sent along with the phone and
     * type.
     */
    public static NbGetCodeReq createForImage(String phone,String imageCode,Integer type){
        NbGetCodeReq req = new NbGetCodeReq();
        req.setPhone(phone);
        req.setType(type);
        req.setImage_code(imageCode);
        return req;
    }
}
