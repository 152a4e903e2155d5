/*
 * Personal audit parameters holding a uid, a name and an id card number.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;

public class AuditPersonalParams extends BaseParams implements Serializable {
	private static final long serialVersionUID = 174579118501591581L;
	
	public int uid;
	public String name;
	public String id_card;
	
	/**
	 * Leaves uid at 0.
	 */
	public AuditPersonalParams(Context context, String name, String id_card) {
		super(context);
		this.name = name;
		this.id_card = id_card;
	}

	/**
	 * Requires GlobalState.currentUser to be set, since it calls getUid on it; name and id_card
	 * stay null.
	 */
	public AuditPersonalParams(Context context) {
		super(context);
		this.uid = GlobalState.currentUser.getUid();
	}
	
}
