/*
 * Carries one integer read from "charge_type"; when the key is absent the getter returns 0, the
 * int default.
 */
package com.talvetec.tuanfu.data.response.wakeupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("charge_type")
	@Expose
	private int charge_type;

	public int getCharge_type() {
		return charge_type;
	}

	public void setCharge_type(int charge_type) {
		this.charge_type = charge_type;
	}
}
