package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * One page of a product's comments.
 */
public class GetProductCommentListParams extends BaseRequest {
    public int pid;
    public int pro_type;
    public int page = 1;
    public int size = 20;
}
