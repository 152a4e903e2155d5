/*
 * Holds the caller's user id and the number being dialled; it takes no Context.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Android与Server端，用户行为交互的基本参数:电话,拨打号码时使用
 */
public class CallParams extends BaseRequest {
    /**
     * 打电话的是谁
     */
    public int user_id;
    /**
     * 拨打对方的电话
     */
    public String phone;

    public CallParams(int user_id, String phone) {
        this.user_id = user_id;
        this.phone = phone;
    }
}
