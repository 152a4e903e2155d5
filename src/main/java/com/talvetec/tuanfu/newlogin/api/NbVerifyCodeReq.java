/*
 * Lombok data holder; its generated constructor takes phone first, then code, following field
 * order.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class NbVerifyCodeReq {
    private String phone;
    private String code;
}
