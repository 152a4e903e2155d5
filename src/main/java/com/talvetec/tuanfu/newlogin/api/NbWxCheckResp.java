/*
 * Lombok data holder with one int parent_id, which reads 0 until set.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

@Data
public class NbWxCheckResp {
    private int parent_id;
}
