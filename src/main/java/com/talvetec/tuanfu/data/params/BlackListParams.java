/*
 * Paged blacklist query with an optional keyword.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 文件描述 ：包含 - 与黑名单相关的请求参数
 */
public class BlackListParams extends BaseRequest {
    /**
     * 每页多少条
     */
    public int pageSize;
    /**
     * 第几页
     */
    public int page;
    public String keyword;

    public BlackListParams(Context context) {
        super(context);
        // Paging here starts at page 0, while several other params classes start at 1.
        this.page = 0;
        this.pageSize = 20;
    }

}
