/*
 * Holds a private fid set once by the only constructor.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class FinFabricFavParams extends BaseRequest {

	private static final long serialVersionUID = 6843646771885062489L;
	/**
	 * Private with no accessor here, so it is readable only inside this class.
	 */
	private int fid;

	public FinFabricFavParams(Context context,int fid) {
		super(context);
		this.fid = fid;
	}

}
