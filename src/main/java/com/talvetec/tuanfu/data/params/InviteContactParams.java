/*
 * Invites a phone contact, sending their name, phone number and an int type.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Invites a phone contact.
 */
public class InviteContactParams extends BaseRequest {
    public String name;
    public String phone;
    public int type;

    /**
     * All three values are stored as given, with no check on the phone number's format.
     */
    public InviteContactParams(String name, String phone, int type) {
        this.name = name;
        this.phone = phone;
        this.type = type;
    }
}
