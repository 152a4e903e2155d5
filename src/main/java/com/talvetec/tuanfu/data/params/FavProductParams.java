/*
 * Holds a private pid over the Context-built BaseRequest state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class FavProductParams extends BaseRequest {

	/**
	 * Private with no accessor here, so only the constructors set it.
	 */
	private int pid;
	/**
	 * This constructor leaves pid at 0.
	 */
	public FavProductParams(Context context) {
		super(context);
	}
	public FavProductParams(Context context,int pid) {
		super(context);
		this.pid = pid;
	}

}
