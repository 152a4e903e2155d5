/*
 * Gson fills this address record from six JSON keys, and it is Serializable. There are no setters,
 * so the fields change only through deserialization or reflection, and a getter returns null when
 * its key was absent.
 */
package com.talvetec.tuanfu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FixAdressInfo implements Serializable{
	public String getAddress_id() {
		return address_id;
	}

	public String getUsername() {
		return username;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * address_id is typed String, so callers compare it as text rather than as a number.
	 */
	@SerializedName("address_id")
	@Expose
	private String address_id;
	@SerializedName("username")
	@Expose
	private String username;
	@SerializedName("phone")
	@Expose
	private String phone;
	@SerializedName("province")
	@Expose
	private String province;
	@SerializedName("city")
	@Expose
	private String city;
	@SerializedName("address")
	@Expose
	private String address;

}
