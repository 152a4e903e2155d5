package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * A user's online shop addresses.
 */
public class GetWebsiteUrlParams extends BaseRequest {
    public int user_id;
}
