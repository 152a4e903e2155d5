/*
 * Keeps the caller's string list reference as passed, without copying it.
 */
package com.talvetec.tuanfu.data.entity;

import java.util.List;

public class HomeEntity extends BaseEntity {

	private List<String> homelist;
	
	public HomeEntity(List<String> homeList){
		this.homelist=homeList;
	}
	
}
