/*
 * Extends BaseParams directly, so getParams sends type and oss_image only when
 * ParamsUtil.isNotNull accepts them.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * 改变个人信息
 */
public class ChangeImgParams extends BaseParams {
    private static final long serialVersionUID = 7326217950060636911L;

    public int type;
    public String oss_image;

    /**
     * type stays 0 and oss_image null until assigned.
     */
    public ChangeImgParams(Context context) {
        super(context);
    }

    public ChangeImgParams(Context context, int type) {
        super(context);
        this.type = type;
    }
}
