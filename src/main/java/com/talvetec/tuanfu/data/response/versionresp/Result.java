/*
 * Holds the two strings Gson reads from the JSON keys "download" and "updateExplain"; either stays
 * null when its key is absent, and Serializable lets the object pass through Java serialization.
 */
package com.talvetec.tuanfu.data.response.versionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable{
    @SerializedName("download")
	@Expose
	private String download;
    @SerializedName("updateExplain")
	@Expose
	private String updateExplain;


	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public String getUpdateExplain() {
		return updateExplain;
	}

	public void setUpdateExplain(String updateExplain) {
		this.updateExplain = updateExplain;
	}


}
