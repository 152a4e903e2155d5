/*
 * Sends the text of the shop's automatic reply.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * The shop's automatic reply text.
 */
public class SetAutoReplyParams extends BaseRequest {
    public String content;

    /**
     * The content is stored as given, including null.
     */
    public SetAutoReplyParams(String content) {
        this.content = content;
    }
}
