/*
 * Reply payload of send_code, carrying a status and a login flag as plain ints.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

@Data
public class NbGetCodeResp {
  //状态码 是否登录
 private int status;
 private int is_login;
}
