/*
 * Holds a certificate name, a certificate number and meta info, all set at once by the only
 * constructor; it extends no request base class.
 */
package com.talvetec.tuanfu.data.params;

import java.io.Serializable;

public class AliAuthTokenParams implements Serializable{
	public String cert_name;
	public String cert_no;
	public String meta_info;
	public AliAuthTokenParams(String cert_name, String cert_no,
			String meta_info) {
		super();
		this.cert_name = cert_name;
		this.cert_no = cert_no;
		this.meta_info = meta_info;
	}
}
