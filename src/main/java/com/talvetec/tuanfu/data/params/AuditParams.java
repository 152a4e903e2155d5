/*
 * Audit request parameters: a status and an apply_id, both set by the only constructor.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class AuditParams extends BaseParams {
	private static final long serialVersionUID = -1164676028434442741L;

	public int status;
	public int apply_id;

	public AuditParams(Context context, int status, int apply_id) {
		super(context);
		this.status = status;
		this.apply_id = apply_id;
	}
	
}
