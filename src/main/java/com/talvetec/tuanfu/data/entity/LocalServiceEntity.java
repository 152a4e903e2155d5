/*
 * Read-only id and keyword pair, where getName returns the keyword field.
 */
package com.talvetec.tuanfu.data.entity;

public class LocalServiceEntity {

	private int cid = 0;
	private String keyword = "";


	public int getCid() {
		return cid;
	}

	public String getName() {
		return keyword;
	}
}
