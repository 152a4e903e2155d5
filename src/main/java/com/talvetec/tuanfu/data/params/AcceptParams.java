/*
 * Request parameters carrying a single user id, set once through the constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AcceptParams extends BaseRequest {
	public int user_id;

	public AcceptParams(int user_id) {
		super();
		this.user_id = user_id;
	}
	
	
}
