package com.talvetec.tuanfu.newlogin.api;

import com.talvetec.tuanfu.newlogin.forms.PasswordHasher;

import lombok.Data;

@Data
public class NbNewPasswordReq {
    private String phone;
    private String password;
    private String code;

    public NbNewPasswordReq(String phone, String password, String code) {
        this.phone = phone;
        this.password = PasswordHasher.hash(password);
        this.code = code;
    }
}
