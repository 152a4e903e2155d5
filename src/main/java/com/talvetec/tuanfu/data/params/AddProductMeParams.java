package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddProductMeParams extends BaseRequest{
	//id}	不可以为空	int	化纤商品ID
	//products}	不可以为空	string	商品ID,以","分割
	public int id;
	public String products;

	/**
	 * Leaves id at 0 and products null; set both before sending.
	 */
	public AddProductMeParams(Context context) {
		super(context);
	}
}
