/*
 * Read-only pair of a numeric id and a label, defaulting to zero and empty.
 */
package com.talvetec.tuanfu.data.entity;

public class CateTagEntity {

	private int label_id = 0;
	private String label = "";


	public int getId() {
		return label_id;
	}

	public String getLabel() {
		return label;
	}


}
