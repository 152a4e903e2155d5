/*
 * Asks about certification for one user and one certification type. type uses the numbered list
 * below.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CertReasonParms extends BaseRequest {

/**
 * 用戶id
 */
public int user_id;

/**
 *
 * 类型
 * 1 企业黄金供应商
 * 2 企业服饰宝典销库企业
 * 3 企业高级认证
 * 4 个人服饰宝典销库商氏
 * 5 个人高级认证
 *
 */

public int type;

    public CertReasonParms(Context context,int user_id,int type) {
        super(context);
        this.user_id=user_id;
        this.type=type;
    }
}
