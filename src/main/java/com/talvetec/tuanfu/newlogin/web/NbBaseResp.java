/*
 * Generic response envelope holding a status code, a message, sec text and a typed result, with
 * accessors generated by Lombok's @Data.
 */
package com.talvetec.tuanfu.newlogin.web;

import lombok.Data;

@Data
public class NbBaseResp<T> {

    // 状态码
    private int status;

    // 状态信息
    private String msg;

    private String sec;

    // 具体数据
    private T result;
}
