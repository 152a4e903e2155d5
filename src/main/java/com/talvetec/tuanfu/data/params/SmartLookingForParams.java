package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Looks for fabrics like an uploaded image.
 */
public class SmartLookingForParams extends BaseRequest {
    public String oss_img;

    public SmartLookingForParams(Context context) {
        super(context);
    }
}
