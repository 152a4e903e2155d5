/*
 * Sends feedback text with its type and the ids of the search log and public item it refers to.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Feedback on search results or other information.
 */
public class InformationFeedbackParams extends BaseRequest {
    /**
     * Every field here is public and left empty by the constructor, so the caller fills them
     * before sending.
     */
    public String content;
    public int type;
    public int info_type;
    public String search_log_id;
    public String public_id;

    public InformationFeedbackParams(Context context) {
        super(context);
    }
}
