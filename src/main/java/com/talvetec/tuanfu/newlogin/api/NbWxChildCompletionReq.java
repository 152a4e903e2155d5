/*
 * Lombok data holder; the all-arguments constructor takes phone, code and openid in that order.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class NbWxChildCompletionReq {
    private String phone;
    private String code;
    private String openid;
}
