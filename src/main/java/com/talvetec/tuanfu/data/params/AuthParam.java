/*
 * Request parameters holding one user id, set by the constructor along with the context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AuthParam extends BaseRequest {
	public int user_id;

	public AuthParam(Context context, int user_id) {
		super(context);
		this.user_id = user_id;
	}
	
}
