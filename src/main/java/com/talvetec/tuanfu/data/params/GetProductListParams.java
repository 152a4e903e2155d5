package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * One page of products of a root/child category.
 */
public class GetProductListParams extends BaseListParams {
    public int root_id;
    public int child_id;

    public GetProductListParams(Context context) {
    }
}
