/*
 * Paged list holder for one arrival_type, starting at page 1 with 20 per page.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Function: 到货通知
 */
public class GetArrivalListParams extends BaseRequest{

    public int arrival_type;//0面料  1 服装

    /**
     * page has no initializer; the constructor sets it to 1, so paging here starts at 1, not 0.
     */
    public int page;

    public int psize = 20;

    public GetArrivalListParams(Context context, int arrival_type) {
        super(context);
        this.arrival_type = arrival_type;
        this.page = 1;
    }
}
