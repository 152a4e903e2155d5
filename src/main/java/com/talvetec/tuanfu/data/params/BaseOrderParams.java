/*
 * Request parameters naming one order by its order number string, passed to the constructor
 * together with the context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BaseOrderParams extends BaseRequest {
	public String order_num;
	
	public BaseOrderParams(Context context, String order_num) {
		super(context);
		this.order_num = order_num;
	}
}
