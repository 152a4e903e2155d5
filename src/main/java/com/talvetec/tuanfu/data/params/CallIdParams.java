/*
 * Extends CallParams by adding a callId to its user_id and phone.
 */
package com.talvetec.tuanfu.data.params;

public class CallIdParams extends CallParams {

    public String callId;

    public CallIdParams(int user_id, String phone, String callId) {
        super(user_id, phone);
        this.callId = callId;
    }
}
