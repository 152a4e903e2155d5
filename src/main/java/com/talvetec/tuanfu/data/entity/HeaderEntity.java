/*
 * Collects the values that describe the app and device: fixed identification and OS strings, plus
 * device id, token and version name copied from GlobalState when the fields are initialized. The
 * constructor then adds the version code, network type, model, OS release, resolution and a
 * creation timestamp. Field initializers run before the constructor body, so the constructor's
 * emptiness checks see the values already copied from GlobalState.
 */
package com.talvetec.tuanfu.data.entity;

import android.content.Context;
import android.text.TextUtils;

import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

public class HeaderEntity {
	private String identification = "talvetec";
	private String os = "Android";
	private String device = GlobalState.deviceId;
	/**
	 * The token is read once, when the object is built, so a later token change is not reflected
	 * unless setToken is called.
	 */
	private String token = GlobalState.getToken();
	private String version = GlobalState.versionName; // name of version
	private int version_code; // code of version
	private int network;
	private String sys_version;
	private String phone_type;
	private String resolution;
	private long request_time;

	public long getRequest_time() {
		return request_time;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getNetwork() {
		return network;
	}

	public void setNetwork(int network) {
		this.network = network;
	}

	public String getSys_version() {
		return sys_version;
	}

	public void setSys_version(String sys_version) {
		this.sys_version = sys_version;
	}

	public String getPhone_type() {
		return phone_type;
	}

	public void setPhone_type(String phone_type) {
		this.phone_type = phone_type;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public HeaderEntity(Context context) {
		// If GlobalState has no version name, the name is looked up from the context instead.
		if (TextUtils.isEmpty(this.version)) {
			this.version = SystemUtils.getVersionName(context);
		}

		// A version code of 0 in GlobalState counts as unknown, so the code is then looked up from
		// the context.
		this.version_code = GlobalState.versionCode != 0 ? GlobalState.versionCode : SystemUtils.getVersionCode(context);

		// A null context gives network 0 instead of a lookup.
		if (context != null) {
			this.network = SystemUtils.getNetworkType(context);
		} else {
			this.network = 0;
		}
		this.phone_type = SystemUtils.getModel();
		this.sys_version = SystemUtils.getOsRelease();
		this.resolution = GlobalState.deviceModel;
		// If the GlobalState device model is empty, the screen size string from the context is
		// used as the resolution.
		if (TextUtils.isEmpty(this.resolution)) {
			this.resolution = SystemUtils.getScreenSizeString(context);
		}
		// Epoch milliseconds taken at construction, not at the time the values are sent.
		request_time = System.currentTimeMillis();
	}
}
