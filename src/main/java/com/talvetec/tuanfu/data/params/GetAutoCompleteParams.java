/*
 * Carries a lookup type and a keyword string.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetAutoCompleteParams extends BaseRequest{
	private static final long serialVersionUID = -4071301652105685260L;
	public int type;
	/**
	 * keyword is not set by the constructor and stays null until assigned.
	 */
	public String keyword;

	public GetAutoCompleteParams(Context context,int type) {
		super(context);
		this.type = type;
	}

}
