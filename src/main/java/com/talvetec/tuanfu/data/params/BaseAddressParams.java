/*
 * Request parameters naming one address by addrid, set through the only constructor and public, so
 * it can be changed later.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BaseAddressParams extends BaseRequest {
	private static final long serialVersionUID = -5234181089030115686L;
	public int addrid;
	
	public BaseAddressParams(Context context, int addrid) {
		super(context);
		this.addrid = addrid;
	}
}
