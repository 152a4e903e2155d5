/*
 * Request parameters carrying one activity id, passed in through the constructor and publicly
 * writable.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ActivityDetailParams extends BaseRequest{
	public int active_id;

	public ActivityDetailParams(int active_id) {
		super();
		this.active_id = active_id;
	}
	
	
}
