/*
 * Parameters for one proId with content text, both filled in after construction from a context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class ApplyFabricParams extends BaseParams {

	private static final long serialVersionUID = 6905667907811283274L;

	public ApplyFabricParams(Context context) {
		super(context);
	}

	public int proId;
	public String content;
}
