/*
 * Product parameters built from a context plus three required ints: the source type, the listing
 * status and the validity time; cover and detail stay null until set.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class AddNewProductParams extends BaseParams {
	private static final long serialVersionUID = 9015682492398499067L;
	public int fromType;
	public int status;
	public int validTime;
	
	public String cover;
	public String detail;
	public AddNewProductParams(Context context, int fromType,int status,int validTime) {
		super(context);
		this.fromType = fromType;
		this.status = status;//状态，1上架，2下架, 0清仓
        this.validTime = validTime;//有效时间
	}
}
