/*
 * Fixed base addresses; PROTOCOL_URL joins MOBILE_URL with the cooperation agreement page path and
 * its type query.
 */
package com.talvetec.tuanfu.newlogin.mode;

public class Urls {

    /** 基础域名 */
    public static final String BASE_URL = "http://m.fabric-cn.example/";
    public static final String BASE_URL_ALT = "http://m.fabric.example/";
    public static final String MOBILE_URL = "http://m.fabric.example/";
    public static final String PROTOCOL_URL = MOBILE_URL + "page/module/protocol.html?type=coopeRation";
}
