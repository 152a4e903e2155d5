/*
 * Parameters carrying two image lists, first and second, each as one string filled in after
 * construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class AddPlantImgParams extends BaseParams{

	public AddPlantImgParams(Context context) {
		super(context);
	}

	public String oss_img_first_list;
	public String oss_img_second_list;
}
