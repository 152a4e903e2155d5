/*
 * Generic profile update: type picks which item changes and content holds the new value.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 改变个人信息
 */
public class ChangeUserInformationParams extends BaseRequest {
    private static final long serialVersionUID = -2888393389069068776L;

    public int type;
    public String content;

    public ChangeUserInformationParams(Context context, int type, String content) {
        super(context);
        this.type = type;
        this.content = content;
    }
}
