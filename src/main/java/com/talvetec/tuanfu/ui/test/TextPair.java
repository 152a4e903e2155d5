/*
 * Holds a key string and a value string that are set once in the constructor and read through two
 * getters.
 */
package com.talvetec.tuanfu.ui.test;

import com.talvetec.tuanfu.data.entity.BaseEntity;

public class TextPair extends BaseEntity {

	private String key;
	private String value;

	public TextPair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

}
