/*
 * Lombok data holder wrapping one image_code string, set through its one-argument constructor.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class NbVerifyImageCodeReq {
    private String image_code;
}
