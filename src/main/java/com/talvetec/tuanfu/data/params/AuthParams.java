/*
 * Authentication parameters with four image strings, all null until the caller sets them after
 * building from a context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

import java.io.Serializable;

public class AuthParams extends BaseRequest implements Serializable {

	public AuthParams(Context context) {
		super(context);
	}

	public String oss_card_img;
	public String  oss_license_img;
	public String oss_work_img;//作坊
	public String oss_business_card;//名片
}
