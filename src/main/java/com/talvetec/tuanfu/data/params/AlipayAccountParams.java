/*
 * Parameters holding one Alipay account number string.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AlipayAccountParams extends BaseRequest {
	public String alipay_account_num;
	public AlipayAccountParams(String alipay_account_num) {
		super();
		this.alipay_account_num = alipay_account_num;
	}
	
	/**
	 * Leaves the account number null for the caller to set.
	 */
	public AlipayAccountParams() {

	}
	
}
