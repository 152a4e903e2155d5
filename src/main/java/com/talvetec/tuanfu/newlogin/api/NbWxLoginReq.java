package com.talvetec.tuanfu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 微信登录请求
 */
@Data
@AllArgsConstructor
public class NbWxLoginReq {
    /**
     * 授权登录时获取的code
     */
    private String code;
}
