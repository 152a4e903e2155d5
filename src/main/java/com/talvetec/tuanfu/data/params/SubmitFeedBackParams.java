package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Feedback on a pushed purchase.
 */
public class SubmitFeedBackParams extends BaseRequest {
    public int feedback_type_id;
    public String feedback_content;
}
