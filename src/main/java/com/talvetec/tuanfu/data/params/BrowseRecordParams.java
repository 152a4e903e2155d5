/*
 * Browse history query for one user and visit time, defaulting to page 1 with 20 items.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BrowseRecordParams extends BaseRequest {

    public int page = 1;
    public int psize = 20;
    public int user_id;
    public long visit_time;

    public BrowseRecordParams(int user_id, long visit_time) {
        this.user_id = user_id;
        this.visit_time = visit_time;
    }
}
