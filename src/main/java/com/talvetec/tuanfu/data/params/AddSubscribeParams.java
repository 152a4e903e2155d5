/*
 * Subscription request parameters for one user id, with a subscribe value that only the
 * three-argument constructor sets.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddSubscribeParams extends BaseRequest {
	private static final long serialVersionUID = -8345661170868450163L;
	/**
	 * Set by both constructors.
	 */
	public int user_id;
	public int subscribe;

	public AddSubscribeParams(Context context, int user_id) {
		super(context);
		this.user_id = user_id;
	}

	/**
	 * The two-argument constructor leaves subscribe at 0.
	 */
	public AddSubscribeParams(Context context, int user_id, int subscribe) {
		super(context);
		this.user_id = user_id;
		this.subscribe = subscribe;
	}
}
