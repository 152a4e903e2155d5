/*
 * Paging holder that starts at page 0 with 20 items per page.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Function: 粉丝列表数据封装
 */
public class FansListParams extends BaseRequest {
    public int page = 0;
    public int psize = 20;

    /**
     * Only the Context is passed up, and the paging defaults come from the field initializers.
     */
    public FansListParams(Context context		) {
        super(context);
    }

}
