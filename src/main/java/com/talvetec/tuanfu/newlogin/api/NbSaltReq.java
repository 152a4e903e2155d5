/*
 * Lombok data holder with one phone string, filled through its all-arguments constructor.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NbSaltReq {
    private String phone;
}
