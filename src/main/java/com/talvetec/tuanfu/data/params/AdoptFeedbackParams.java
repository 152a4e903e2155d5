/*
 * Feedback parameters for one offer id, with a type and content text.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AdoptFeedbackParams extends BaseRequest {
	public int offer_id;
	public String type;
	public String content;
	/**
	 * Type and content start as empty strings rather than null when they are not given.
	 */
	public AdoptFeedbackParams(Context context, int offer_id) {
		super(context);
		this.offer_id = offer_id;
		this.type = "";
		this.content = "";
	}
	public AdoptFeedbackParams(Context context, int offer_id, String type, String content) {
		super(context);
		this.offer_id = offer_id;
		this.type = type;
		this.content = content;
	}
}
