/*
 * Parameters holding a list of integer ids; the list reference passed to the constructor is stored
 * as is, with no getter.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import java.util.List;

public class AddPurchaseSheildTagParams extends BaseParams{

	private List<Integer> list_ids;
	
	public AddPurchaseSheildTagParams(Context context, List<Integer> list_ids) {
		super(context);
		this.list_ids = list_ids;
	}

}
