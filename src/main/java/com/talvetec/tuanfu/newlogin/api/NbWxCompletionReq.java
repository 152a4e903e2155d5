/*
 * Lombok data holder nesting an NbWxCompletionReqEntity with two Integer fields that stay null
 * until set.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

@Data
public class NbWxCompletionReq {
    private NbWxCompletionReqEntity data;
    private Integer auth_login;
    private Integer need_completion;
}
