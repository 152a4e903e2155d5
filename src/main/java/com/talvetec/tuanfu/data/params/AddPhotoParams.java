/*
 * Photo upload parameters for one pid; the image list and the covers are filled in afterwards.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddPhotoParams extends BaseRequest {
	private static final long serialVersionUID = 2938032296325156685L;
	
	public String oss_img_list;
	public int pid;
	public String cover_img;
	public String cover;
	
	public AddPhotoParams(Context context, int pid) {
		super(context);
		this.pid = pid;
		// Starts as an empty string rather than null, unlike cover and oss_img_list.
		this.cover_img = "";
	}
	
}
