/*
 * Paging holder that starts at page 1 with 20 items per page.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Function: 我的足迹
 */
public class FootprintParams extends BaseRequest{
    public int page = 1;
    public int pageSize = 20;

    /**
     * Only the Context goes to BaseRequest; the paging values come from the field initializers.
     */
    public FootprintParams(Context context) {
        super(context);
    }

}
