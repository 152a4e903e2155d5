/*
 * Bank card request parameters: the card's name, bank, holder and number, plus province and city
 * each as an id and a name, all left unset for the caller to fill.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddAtmCardParams extends BaseRequest{
	private static final long serialVersionUID = 5038662378665226941L;

	public String card_name;
	public String bank;
	public int province_id;
	public String province;
	public int city_id;
	public String city;
	public String card_user_name;
	public String card_num;
	
	public AddAtmCardParams(Context context) {
		super(context);
	}
}
