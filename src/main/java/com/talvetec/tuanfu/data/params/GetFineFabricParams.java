package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetFineFabricParams extends BaseRequest {

	private static final long serialVersionUID = 7925798290112270738L;
	public int f_id;

	/**
	 * Passes requestId and serverId through to BaseRequest; the other constructor passes only the Context.
	 */
	public GetFineFabricParams(Context context,String requestId,String serverId,int f_id) {
		super(context,requestId,serverId);
		this.f_id = f_id;
	}
	public GetFineFabricParams(Context context,int f_id) {
		super(context);
		this.f_id = f_id;
	}

}
