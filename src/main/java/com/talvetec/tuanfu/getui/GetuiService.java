package com.talvetec.tuanfu.getui;

import com.igexin.sdk.PushService;

/**
 * GetuiService继承自com.igexin.sdk.PushService。
 */
public class GetuiService extends PushService {

}
