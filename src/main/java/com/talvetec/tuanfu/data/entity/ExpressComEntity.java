/*
 * Read-only name and code strings with no setters, both empty by default.
 */
package com.talvetec.tuanfu.data.entity;

public class ExpressComEntity {

	private String ex_name = "";
	private String ex_code = "";


	public String getExName() {
		return ex_name;
	}

	public String getExCode() {
		return ex_code;
	}


}
