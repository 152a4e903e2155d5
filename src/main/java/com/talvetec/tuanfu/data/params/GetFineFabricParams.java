package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetFineFabricParams extends BaseRequest {

	private static final long serialVersionUID = 7925798290112270738L;
	public int f_id;

	/**
	 * Passes status and msg through to BaseRequest; the other constructor passes only the Context.
	 */
	public GetFineFabricParams(Context context,String status,String msg,int f_id) {
		super(context,status,msg);
		this.f_id = f_id;
	}
	public GetFineFabricParams(Context context,int f_id) {
		super(context);
		this.f_id = f_id;
	}

}
