/*
 * Lombok data holder with a single salt string and generated accessors.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

@Data
public class NbSaltResp {
    private String salt;
}
