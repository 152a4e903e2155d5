package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Logs a saved image; img_info is the caller's text.
 */
public class SaveImgParams extends BaseRequest {
    public String img_info;

    public SaveImgParams(Context context, String imgInfo) {
        super(context);
        this.img_info = imgInfo;
    }
}
