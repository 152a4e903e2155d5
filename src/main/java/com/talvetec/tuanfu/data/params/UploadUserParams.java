/*
 * Request body carrying contacts as one string; request ids come from BaseRequest's no-arg
 * constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

// 上传通讯录
public class UploadUserParams extends BaseRequest {

    public String contacts;

    public UploadUserParams(String contacts) {
        this.contacts = contacts;
    }
}
