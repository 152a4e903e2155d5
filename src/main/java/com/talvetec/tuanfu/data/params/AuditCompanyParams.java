/*
 * Personal audit parameters plus a company name; building it runs the parent constructor that
 * reads the current user's uid.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import java.io.Serializable;

public class AuditCompanyParams extends AuditPersonalParams implements Serializable{
	private static final long serialVersionUID = 339989061505343861L;
	/**
	 * 公司名字
	 */
	public String c_name;
	
	public AuditCompanyParams(Context context) {
		super(context);
	}
}
