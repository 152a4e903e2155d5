/*
 * Receive address parameters: a type, province, city, area, contact name and phone, with province
 * and city also given as ids.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddReceiveAddressParams extends BaseRequest {
	private static final long serialVersionUID = -482914406766185392L;
	/**
	 * 更新时必传的参数，即收货地址id，新增时不要传这个键
	 */
	public int addrid;
	/**
	 * 1自提、2物流、3物流+送货上门
	 */
	public int type;
	/**
	 * 省
	 */
	public String province;
	/**
	 * 市
	 */
	public String city;
	/**
	 * 区
	 */
	public String address;
	public int city_id;
	public int province_id;
	/**
	 * 用户名
	 */
	public String username;
	/**
	 * 电话
	 */
	public String phone;
	
	/**
	 * Takes the id of the address to change; the context-only constructor leaves it at 0.
	 */
	public AddReceiveAddressParams(Context context, int addrid) {
		super(context);
		this.addrid = addrid;
	}

	public AddReceiveAddressParams(Context context) {
		super(context);
		addrid = 0;
	}
}
