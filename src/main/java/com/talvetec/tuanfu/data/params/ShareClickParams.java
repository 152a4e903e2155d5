package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Logs a share event and the page it came from.
 */
public class ShareClickParams extends BaseRequest {
    public String event_name;
    public String event_page;
}
