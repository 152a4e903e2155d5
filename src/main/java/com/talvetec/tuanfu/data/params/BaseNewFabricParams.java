/*
 * Parameters naming one product by proId, set by the only constructor and publicly writable.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class BaseNewFabricParams extends BaseParams {
	private static final long serialVersionUID = 5853215988622703586L;
	public int proId;

	public BaseNewFabricParams(Context context, int proId) {
		super(context);
		this.proId = proId;
	}
	
}
