/*
 * Lombok data holder; its generated constructor takes phone first, then code.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class NbWxCheckReq {
    private String phone;
    private String code;
}
