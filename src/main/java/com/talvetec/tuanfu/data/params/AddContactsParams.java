/*
 * Request parameters naming one user by id, with the Android context passed on to the base request
 * constructor.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddContactsParams extends BaseRequest {
	private static final long serialVersionUID = -8345661170868450163L;
	public int user_id;

	public AddContactsParams(Context context, int user_id) {
		super(context);
		this.user_id = user_id;
	}
	
}
