/*
 * Read-only keyword name with an integer expiring value, defaulting to empty and zero.
 */
package com.talvetec.tuanfu.data.entity;

public class KeywordEntity {

	private String name = "";
	private int expiring = 0;


	public String getName() {
		return name;
	}

	public int getExpiring() {
		return expiring;
	}
}
