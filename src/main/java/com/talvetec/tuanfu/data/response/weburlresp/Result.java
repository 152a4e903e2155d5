/*
 * Wraps the WebList object found under "web_list"; if that key is absent, getWebList() returns
 * null.
 */
package com.talvetec.tuanfu.data.response.weburlresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("web_list")
	@Expose
	private WebList webList;

	public WebList getWebList() {
		return webList;
	}

	public void setWebList(WebList webList) {
		this.webList = webList;
	}

}
