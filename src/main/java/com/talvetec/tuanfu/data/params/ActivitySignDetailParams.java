/*
 * Request parameters holding one id; the context-only constructor leaves id at 0 for the caller to
 * set afterwards.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ActivitySignDetailParams extends BaseRequest{

	public int id;

	public ActivitySignDetailParams(Context context, int id) {
		super(context);
		this.id = id;
	}

	public ActivitySignDetailParams(Context context) {
		super(context);
	}

}
