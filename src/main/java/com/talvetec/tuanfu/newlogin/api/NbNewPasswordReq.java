/*
 * Body for resetting a forgotten password with a verification code. The constructor hashes the new
 * password once with MD5Factory, with no salt, before storing it.
 */
package com.talvetec.tuanfu.newlogin.api;

import com.talvetec.tuanfu.newlogin.web.MD5Factory;

import lombok.Data;

@Data
public class NbNewPasswordReq {
    private String phone;
    private String password;
    private String code;

    public NbNewPasswordReq(String phone, String password, String code) {
        this.phone = phone;
        this.password = MD5Factory.encoding(password);
        this.code = code;
    }
}
