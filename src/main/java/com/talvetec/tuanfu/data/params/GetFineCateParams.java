/*
 * Adds no fields of its own, only BaseParams state built from the Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class GetFineCateParams extends BaseParams {

	private static final long serialVersionUID = 7288976123584314566L;
	public GetFineCateParams(Context context) {
		super(context);
	}

}
