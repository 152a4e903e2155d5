/*
 * Address request parameters naming one address id and a position, both private and set only
 * through the constructors.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddressParams extends BaseRequest {
	private int addrid;
	private int pos;

	public AddressParams(Context context, int addrid, int pos) {
		super(context);
		this.addrid = addrid;
		this.pos = pos;
	}

	/**
	 * Leaves pos at 0.
	 */
	public AddressParams(Context context, int addrid) {
		super(context);
		this.addrid = addrid;
	}
}
