/*
 * Pay password check parameters: a name, a certificate number, a phone and a code, all filled in
 * after construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AuthPayPasswordParams extends BaseRequest {
	private static final long serialVersionUID = 2623152494729826970L;
	
	public String name;
	public String cert_num;
	public String phone;
	public String code;
	
	public AuthPayPasswordParams(Context context) {
		super(context);
	}
}
