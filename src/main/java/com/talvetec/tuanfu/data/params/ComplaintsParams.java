/*
 * Complaint request. The constructor sets only model and com_id.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 投诉
 */
public class ComplaintsParams extends BaseRequest {

    private static final long serialVersionUID = -4448520057089191744L;

    public int type;

    public int com_id;
    public String content;
    public String image;

    public int model;

    public ComplaintsParams(Context context,
                            int model,
                            int com_id
    ) {
        super(context);
        this.model = model;
        // type, content and image stay 0 or null until the caller assigns them.
        this.com_id = com_id;
    }
}
