/*
 * Read-only keyword name with integer pass and status fields and no setters, defaulting to empty
 * and zero.
 */
package com.talvetec.tuanfu.data.entity;

public class KeywordListEntity {

	private String name = "";
	private int pass = 0;
	private int status = 0;


	public String getName() {
		return name;
	}

	public int getPass() {
		return pass;
	}

	public int getStatus() {
		return status;
	}
}
