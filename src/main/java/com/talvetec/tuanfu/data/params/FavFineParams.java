/*
 * Holds a private fid over the Context-built BaseRequest state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class FavFineParams extends BaseRequest {

	/**
	 * The field is private with no accessor here, so only the constructors can set it.
	 */
	private int fid;
	/**
	 * This constructor leaves fid at 0.
	 */
	public FavFineParams(Context context) {
		super(context);
	}
	public FavFineParams(Context context,int fid) {
		super(context);
		this.fid = fid;
	}

}
