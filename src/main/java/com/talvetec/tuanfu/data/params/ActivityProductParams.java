/*
 * Paged request parameters for one type, starting on page 1 with 20 items per page; the
 * context-only constructor leaves type at 0.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class ActivityProductParams extends BaseParams {
	private static final long serialVersionUID = -8066874171906107812L;
	public int type;
	public int page = 1;
	public int psize = 20;
	
	public ActivityProductParams(int type, Context context) {
		super(context);
		this.type = type;
	}

	public ActivityProductParams(Context context) {
		super(context);
	}
}
