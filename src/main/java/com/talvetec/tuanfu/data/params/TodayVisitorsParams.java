package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * One page of today's visitors.
 */
public class TodayVisitorsParams extends BaseListParams {

    public TodayVisitorsParams(Context context) {
    }
}
