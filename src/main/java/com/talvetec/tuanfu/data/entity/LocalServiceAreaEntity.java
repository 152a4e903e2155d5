/*
 * Read-only area id and area name pair, defaulting to zero and empty.
 */
package com.talvetec.tuanfu.data.entity;

public class LocalServiceAreaEntity {

	private int aid = 0;
	private String area = "";


	public int getAid() {
		return aid;
	}

	public String getArea() {
		return area;
	}


}
